/*
 * Shows one house's profile as four stacked sections inside an IdeaScrollView, with a radio group
 * of tabs kept in step with the scroll position. onCreate binds the views, reads the "houseId"
 * extra and asks the presenter for the profile. It then measures where each section starts and
 * wires the tabs and the scroll view to drive each other, with isNeedScrollTo stopping the two
 * listeners from feeding back. When the presenter calls showData, the texts are filled, the phone
 * number is stored and the offsets are measured again. A tap on consult with a known number asks
 * for confirmation, then opens the dialer.
 */
package com.dorromex.fangchan.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.HouseProfileBean;
import com.dorromex.fangchan.ui.home.contract.HouseProfileContract;
import com.dorromex.fangchan.ui.home.presenter.HouseProfilePresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.widget.IdeaScrollView;

import java.util.ArrayList;

public class HouseProfileActivity extends BaseActivity implements HouseProfileContract.View {


  @BindView(R.id.head_back_ly)
  LinearLayout headBackLy;
  @BindView(R.id.head_title_tv)
  TextView headTitleTv;
  @BindView(R.id.base_info_ly)
  LinearLayout baseInfoLy;
  @BindView(R.id.sale_info_ly)
  LinearLayout saleInfoLy;
  @BindView(R.id.general_info_ly)
  LinearLayout generalInfoLy;
  @BindView(R.id.pre_sale_license_ly)
  LinearLayout preSaleLicenseLy;
  @BindView(R.id.consult_tv)
  TextView consultTv;
  @BindView(R.id.scrollView)
  IdeaScrollView scrollView;
  @BindView(R.id.rb1)
  RadioButton rb1;
  @BindView(R.id.rb2)
  RadioButton rb2;
  @BindView(R.id.rb3)
  RadioButton rb3;
  @BindView(R.id.rb4)
  RadioButton rb4;
  @BindView(R.id.module_rg)
  RadioGroup moduleRg;
  @BindView(R.id.header_ly)
  LinearLayout headerLy;


  /**
   * Scroll offsets, one per tab. Entry i is where section i starts, so the order must match the
   * order of moduleRg's children. Measured in onCreate and again once showData fills the texts.
   */
  ArrayList<Integer> araryDistance = new ArrayList<>();
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.special_tv)
  TextView specialTv;
  @BindView(R.id.average_price_tv)
  TextView averagePriceTv;
  @BindView(R.id.total_price_tv)
  TextView totalPriceTv;
  @BindView(R.id.wy_type_tv)
  TextView wyTypeTv;
  @BindView(R.id.build_type_tv)
  TextView buildTypeTv;
  @BindView(R.id.decorate_tv)
  TextView decorateTv;
  @BindView(R.id.right_years_tv)
  TextView rightYearsTv;
  @BindView(R.id.developer_tv)
  TextView developerTv;
  @BindView(R.id.area_tv)
  TextView areaTv;
  @BindView(R.id.location_tv)
  TextView locationTv;
  @BindView(R.id.sale_state_tv)
  TextView saleStateTv;
  @BindView(R.id.sale_address_tv)
  TextView saleAddressTv;
  @BindView(R.id.sale_type_tv)
  TextView saleTypeTv;
  @BindView(R.id.open_date_tv)
  TextView openDateTv;
  @BindView(R.id.hand_over_date_tv)
  TextView handOverDateTv;
  @BindView(R.id.square_tv)
  TextView squareTv;
  @BindView(R.id.building_square_tv)
  TextView buildingSquareTv;
  @BindView(R.id.floor_area_ratio_tv)
  TextView floorAreaRatioTv;
  @BindView(R.id.green_rate_tv)
  TextView greenRateTv;
  @BindView(R.id.park_count_tv)
  TextView parkCountTv;
  @BindView(R.id.park_ratio_tv)
  TextView parkRatioTv;
  @BindView(R.id.building_count_tv)
  TextView buildingCountTv;
  @BindView(R.id.home_count_tv)
  TextView homeCountTv;
  @BindView(R.id.property_company_tv)
  TextView propertyCompanyTv;
  @BindView(R.id.property_fee_tv)
  TextView propertyFeeTv;
  @BindView(R.id.warm_type_tv)
  TextView warmTypeTv;
  @BindView(R.id.water_type_tv)
  TextView waterTypeTv;
  @BindView(R.id.power_type_tv)
  TextView powerTypeTv;
  @BindView(R.id.license_num_tv)
  TextView licenseNumTv;
  @BindView(R.id.license_date_tv)
  TextView licenseDateTv;
  @BindView(R.id.license_bind_tv)
  TextView licenseBindTv;


  /**
   * Set only by showData. Until then a tap on consult does nothing.
   */
  String phone;

  /**
   * Created in onCreate and attached to this activity as its view, so its results come back
   * through showData.
   */
  HouseProfileContract.Presenter presenter;
  /**
   * Read from the launching intent; a missing extra leaves it null, and that null is passed on to
   * the presenter.
   */
  String houseId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_profile);
    // Must follow setContentView, since binding looks up the fields' views in the window that
    // layout fills.
    ButterKnife.bind(this);
    headTitleTv.setText("房产概况");

    houseId = getIntent().getStringExtra("houseId");

    presenter = new HouseProfilePresenter(this);
    presenter.attachView(this);
    // Requested before the first measurement; showData measures again once a non-null profile
    // arrives.
    presenter.getHouseProfile(houseId);

    measureDistances();
    // The same list object is cleared and refilled by later measureDistances calls, not replaced.
    scrollView.setArrayDistance(araryDistance);
    // Checked before the checked-change listener below is set, so this first selection does not
    // ask the scroll view to move.
    moduleRg.check(moduleRg.getChildAt(0).getId());
    scrollView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
      @Override
      public void onSelectedChanged(int postion) {
        // Checking a tab fires onCheckedChanged; with the flag down that callback skips
        // setPosition, so a tab picked by scrolling does not scroll the view back to that
        // section's start. The position must be a valid child index, or getChildAt returns null
        // and getId throws.
        isNeedScrollTo = false;
        moduleRg.check(moduleRg.getChildAt(postion).getId());
        isNeedScrollTo = true;
      }
    });
    moduleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id i is not used; setPosition takes the checked button's index among the group's
        // children, and every child must be a RadioButton or the cast throws.
        for (int index = 0; index < moduleRg.getChildCount(); index++) {
          RadioButton radioButton = (RadioButton) moduleRg.getChildAt(index);
          if (radioButton.isChecked() && isNeedScrollTo) {
            scrollView.setPosition(index);
          }
        }
      }
    });
  }

  /**
   * Fills araryDistance from the sections' current heights.
   */
  private void measureDistances() {
    // Cleared first so that repeated calls keep exactly four entries instead of a growing list.
    araryDistance.clear();
    araryDistance.add(0);
    // Entries after the first are the summed heights of the sections above, less the header's
    // height. Example: base 800, sale 600, general 500, header 100 gives 0, 700, 1300, 1800. The
    // license section's height is never needed, since no entry comes after it.
    araryDistance.add(getMeasureHeight(baseInfoLy) - getMeasureHeight(headerLy));
    araryDistance.add(getMeasureHeight(baseInfoLy) + getMeasureHeight(saleInfoLy) - getMeasureHeight(headerLy));
    araryDistance.add(getMeasureHeight(baseInfoLy) + getMeasureHeight(saleInfoLy) + getMeasureHeight(generalInfoLy) - getMeasureHeight(headerLy));
  }

  /*
  * 获取测量高度
  * **/
  public int getMeasureHeight(View view) {
    // Measuring with UNSPECIFIED in both directions gives the height the view asks for with no
    // limit, and it works before any layout pass has set getHeight.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view.getMeasuredHeight();

  }

  /**
   * Lowered only while the scroll view's own callback checks a tab; true at all other times.
   */
  private boolean isNeedScrollTo = true;


  @OnClick({R.id.head_back_ly, R.id.consult_tv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.head_back_ly:
        finish();
        break;
      case R.id.consult_tv:
        // A null or empty number leaves the tap without effect.
        if (EmptyUtils.isNotEmpty(phone)) {
          showDialog(phone);
        }
        break;
    }
  }

  private void showDialog(final String phone) {
    AlertDialog.Builder builder = new AlertDialog.Builder(HouseProfileActivity.this);
    builder.setTitle("提示");
    builder.setMessage("确定要拨打电话吗？");
    builder.setNegativeButton("取消", null);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_DIAL only fills the dialer with the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
      }
    });
    // Cancel has no listener, so it only closes the dialog.
    builder.show();
  }

  @Override
  public void onError() {

  }

  @Override
  public void onEmpty() {

  }

  @Override
  public void showData(HouseProfileBean entity) {
    // A null profile leaves every text, the phone number and the offsets as they were.
    if (entity != null) {
      nameTv.setText(entity.getXiaoqum());
      specialTv.setText("");
      averagePriceTv.setText(entity.getCsjunjia());
      totalPriceTv.setText(entity.getCszongjia());
      wyTypeTv.setText(entity.getYongtum());
      buildTypeTv.setText(entity.getJiegou());
      decorateTv.setText(entity.getZhuangxium());
      rightYearsTv.setText(entity.getChanquan());
      developerTv.setText(entity.getGongsiid());
      areaTv.setText(entity.getCity());
      locationTv.setText(entity.getAddress());
      String saleState = "";
      String sale_status = entity.getSale_status();
      // Codes "0", "1" and "2" become the not-yet-open, on-sale and sold-out labels; any other
      // code, or an empty one, shows a blank state.
      if (EmptyUtils.isNotEmpty(sale_status)) {
        switch (sale_status) {
          case "0":
            saleState = "未开盘";
            break;
          case "1":
            saleState = "在售";
            break;
          case "2":
            saleState = "已售罄";
            break;
        }
      }
      saleStateTv.setText(saleState);
      saleAddressTv.setText(entity.getSale_address());

      // Example: getShi 3, getTing 2 and getWei 1 give "3室2厅1卫".
      String saleType = entity.getShi() + "室" + entity.getTing() + "厅" + entity.getWei() + "卫";
      saleTypeTv.setText(saleType);
      openDateTv.setText(entity.getOpen_date());
      handOverDateTv.setText(entity.getRzshijian());
      squareTv.setText(entity.getZhandimj());
      buildingSquareTv.setText(entity.getJianzhumj());
      floorAreaRatioTv.setText(entity.getRongjilv());
      greenRateTv.setText(entity.getLvhualv());
      parkCountTv.setText(entity.getDshangtcwsl());
      parkRatioTv.setText(entity.getCar_dshangtcwsl());
      buildingCountTv.setText(entity.getBuildsum());
      homeCountTv.setText(entity.getFamilysum());
      propertyCompanyTv.setText(entity.getWuyemc());
      propertyFeeTv.setText(entity.getWuyefei());
      warmTypeTv.setText(entity.getCainuanfs());
      waterTypeTv.setText(entity.getGongshuifs());
      powerTypeTv.setText(entity.getGongdianlx());
      licenseNumTv.setText(entity.getCertificate());
      licenseDateTv.setText(entity.getCertificate_time());
      licenseBindTv.setText(entity.getZuodong());
      phone = entity.getPhone();
      // The filled texts change the sections' heights, so the offsets are measured again.
      measureDistances();
    }

  }

  @Override
  protected void loadViewLayout() {

  }

  @Override
  protected void processLogic() {

  }

}
