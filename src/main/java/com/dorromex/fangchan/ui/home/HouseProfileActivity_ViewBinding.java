/*
 * Connects HouseProfileActivity's view fields to its layout and sends taps on the back header and
 * on the consult text to the activity's onClick(View). The constructor finds each view by id under
 * a root view, checks its type and writes it into the activity's field. The two clickable views
 * are also kept here. unbind reverses this, nulling every field and detaching both listeners, and
 * it can run only once per binding.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.widget.IdeaScrollView;

public class HouseProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HouseProfileActivity target;

  /**
   * Kept so unbind can detach the back header's click listener.
   */
  private View view2131296515;

  /**
   * Kept so unbind can detach the consult text's click listener.
   */
  private View view2131296435;

  /**
   * Searches from the window's decor view, so the content view must be set before this is called.
   */
  public HouseProfileActivity_ViewBinding(HouseProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or bound to a view of another type, throws IllegalStateException
   * naming the field from its description string. A layout change that drops one of these ids
   * therefore fails at bind time rather than later.
   */
  public HouseProfileActivity_ViewBinding(final HouseProfileActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same reference can take the cast,
    // the listener and the cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296515 = view;
    // Passes the tapped view through so onClick can tell the back header from the consult text by
    // id; the debouncing listener ignores a tap that comes before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.baseInfoLy = Utils.findRequiredViewAsType(source, R.id.base_info_ly, "field 'baseInfoLy'", LinearLayout.class);
    target.saleInfoLy = Utils.findRequiredViewAsType(source, R.id.sale_info_ly, "field 'saleInfoLy'", LinearLayout.class);
    target.generalInfoLy = Utils.findRequiredViewAsType(source, R.id.general_info_ly, "field 'generalInfoLy'", LinearLayout.class);
    target.preSaleLicenseLy = Utils.findRequiredViewAsType(source, R.id.pre_sale_license_ly, "field 'preSaleLicenseLy'", LinearLayout.class);
    // Same steps as the back header; the description names both the field and the method, since
    // the view is needed for both.
    view = Utils.findRequiredView(source, R.id.consult_tv, "field 'consultTv' and method 'onClick'");
    target.consultTv = Utils.castView(view, R.id.consult_tv, "field 'consultTv'", TextView.class);
    view2131296435 = view;
    // Shares onClick with the back header; the activity's switch acts on consult only when a phone
    // number is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as IdeaScrollView because the activity calls its offset list and position methods.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", IdeaScrollView.class);
    // The activity's tab logic reaches the buttons through moduleRg.getChildAt by index, not
    // through these fields.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.moduleRg = Utils.findRequiredViewAsType(source, R.id.module_rg, "field 'moduleRg'", RadioGroup.class);
    target.headerLy = Utils.findRequiredViewAsType(source, R.id.header_ly, "field 'headerLy'", LinearLayout.class);
    // These texts are the ones showData fills; each id must exist in the layout even when the
    // profile leaves the value empty.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.specialTv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'specialTv'", TextView.class);
    target.averagePriceTv = Utils.findRequiredViewAsType(source, R.id.average_price_tv, "field 'averagePriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.wyTypeTv = Utils.findRequiredViewAsType(source, R.id.wy_type_tv, "field 'wyTypeTv'", TextView.class);
    target.buildTypeTv = Utils.findRequiredViewAsType(source, R.id.build_type_tv, "field 'buildTypeTv'", TextView.class);
    target.decorateTv = Utils.findRequiredViewAsType(source, R.id.decorate_tv, "field 'decorateTv'", TextView.class);
    target.rightYearsTv = Utils.findRequiredViewAsType(source, R.id.right_years_tv, "field 'rightYearsTv'", TextView.class);
    target.developerTv = Utils.findRequiredViewAsType(source, R.id.developer_tv, "field 'developerTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.saleStateTv = Utils.findRequiredViewAsType(source, R.id.sale_state_tv, "field 'saleStateTv'", TextView.class);
    target.saleAddressTv = Utils.findRequiredViewAsType(source, R.id.sale_address_tv, "field 'saleAddressTv'", TextView.class);
    target.saleTypeTv = Utils.findRequiredViewAsType(source, R.id.sale_type_tv, "field 'saleTypeTv'", TextView.class);
    target.openDateTv = Utils.findRequiredViewAsType(source, R.id.open_date_tv, "field 'openDateTv'", TextView.class);
    target.handOverDateTv = Utils.findRequiredViewAsType(source, R.id.hand_over_date_tv, "field 'handOverDateTv'", TextView.class);
    target.squareTv = Utils.findRequiredViewAsType(source, R.id.square_tv, "field 'squareTv'", TextView.class);
    target.buildingSquareTv = Utils.findRequiredViewAsType(source, R.id.building_square_tv, "field 'buildingSquareTv'", TextView.class);
    target.floorAreaRatioTv = Utils.findRequiredViewAsType(source, R.id.floor_area_ratio_tv, "field 'floorAreaRatioTv'", TextView.class);
    target.greenRateTv = Utils.findRequiredViewAsType(source, R.id.green_rate_tv, "field 'greenRateTv'", TextView.class);
    target.parkCountTv = Utils.findRequiredViewAsType(source, R.id.park_count_tv, "field 'parkCountTv'", TextView.class);
    target.parkRatioTv = Utils.findRequiredViewAsType(source, R.id.park_ratio_tv, "field 'parkRatioTv'", TextView.class);
    target.buildingCountTv = Utils.findRequiredViewAsType(source, R.id.building_count_tv, "field 'buildingCountTv'", TextView.class);
    target.homeCountTv = Utils.findRequiredViewAsType(source, R.id.home_count_tv, "field 'homeCountTv'", TextView.class);
    target.propertyCompanyTv = Utils.findRequiredViewAsType(source, R.id.property_company_tv, "field 'propertyCompanyTv'", TextView.class);
    target.propertyFeeTv = Utils.findRequiredViewAsType(source, R.id.property_fee_tv, "field 'propertyFeeTv'", TextView.class);
    target.warmTypeTv = Utils.findRequiredViewAsType(source, R.id.warm_type_tv, "field 'warmTypeTv'", TextView.class);
    target.waterTypeTv = Utils.findRequiredViewAsType(source, R.id.water_type_tv, "field 'waterTypeTv'", TextView.class);
    target.powerTypeTv = Utils.findRequiredViewAsType(source, R.id.power_type_tv, "field 'powerTypeTv'", TextView.class);
    target.licenseNumTv = Utils.findRequiredViewAsType(source, R.id.license_num_tv, "field 'licenseNumTv'", TextView.class);
    target.licenseDateTv = Utils.findRequiredViewAsType(source, R.id.license_date_tv, "field 'licenseDateTv'", TextView.class);
    target.licenseBindTv = Utils.findRequiredViewAsType(source, R.id.license_bind_tv, "field 'licenseBindTv'", TextView.class);
  }

  /**
   * Must run after construction and only once; after it the activity's view fields are null, so
   * nothing may touch them.
   */
  @Override
  public void unbind() {
    HouseProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.headBackLy = null;
    target.headTitleTv = null;
    target.baseInfoLy = null;
    target.saleInfoLy = null;
    target.generalInfoLy = null;
    target.preSaleLicenseLy = null;
    target.consultTv = null;
    target.scrollView = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.moduleRg = null;
    target.headerLy = null;
    target.nameTv = null;
    target.specialTv = null;
    target.averagePriceTv = null;
    target.totalPriceTv = null;
    target.wyTypeTv = null;
    target.buildTypeTv = null;
    target.decorateTv = null;
    target.rightYearsTv = null;
    target.developerTv = null;
    target.areaTv = null;
    target.locationTv = null;
    target.saleStateTv = null;
    target.saleAddressTv = null;
    target.saleTypeTv = null;
    target.openDateTv = null;
    target.handOverDateTv = null;
    target.squareTv = null;
    target.buildingSquareTv = null;
    target.floorAreaRatioTv = null;
    target.greenRateTv = null;
    target.parkCountTv = null;
    target.parkRatioTv = null;
    target.buildingCountTv = null;
    target.homeCountTv = null;
    target.propertyCompanyTv = null;
    target.propertyFeeTv = null;
    target.warmTypeTv = null;
    target.waterTypeTv = null;
    target.powerTypeTv = null;
    target.licenseNumTv = null;
    target.licenseDateTv = null;
    target.licenseBindTv = null;

    // Both listeners capture the activity, so they are removed along with the view references.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
