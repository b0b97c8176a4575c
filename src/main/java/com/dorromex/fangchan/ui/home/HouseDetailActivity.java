/*
 * Runs the detail screen for one property listing. onCreate binds the views, reads the houseId and
 * houseName extras and asks the presenter for the listing. It also sets up the horizontal tag
 * list, the map and the Tencent instance. All clickable views go through a single onClick switch,
 * which opens the album, the profile or the customer-recommend screen, a dial confirmation, or a
 * bottom share sheet. Sharing goes through ShareUtil. QQ results come back through
 * onActivityResult to the single BaseUiListener. onDestroy releases the map, the marker icon and
 * the cached share thumbnail.
 */
package com.dorromex.fangchan.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.HouseDetailBean;
import com.dorromex.fangchan.ui.home.contract.HouseDetailContract;
import com.dorromex.fangchan.ui.home.presenter.HouseDetailPresenter;
import com.dorromex.fangchan.ui.recommend.AddCustomerActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.Constants;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ShareUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.dorromex.fangchan.util.XImage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one listing. The presenter loads it by the "houseId" extra and hands the result to
 * showData, which fills the text fields, the tag strip and the map marker.
 */
public class HouseDetailActivity extends BaseActivity implements HouseDetailContract.View {
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.share_ly)
    LinearLayout shareLy;
    @BindView(R.id.house_avatar_iv)
    ImageView houseAvatarIv;
    @BindView(R.id.image_count_tv)
    TextView imageCountTv;
    @BindView(R.id.house_title_tv)
    TextView houseTitleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tag_recycler)
    RecyclerView tagRecycler;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.average_tv)
    TextView averageTv;
    @BindView(R.id.usage_tv)
    TextView usageTv;
    @BindView(R.id.open_date_tv)
    TextView openDateTv;
    @BindView(R.id.unit_type_tv)
    TextView unitTypeTv;
    @BindView(R.id.square_tv)
    TextView squareTv;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.more_info_ly)
    RelativeLayout moreInfoLy;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.commission_rule_tv)
    TextView commissionRuleTv;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.consult_tv)
    TextView consultTv;
    @BindView(R.id.bmap_view)
    MapView bmapView;
    @BindView(R.id.rules_tv)
    TextView rulesTv;
    /**
     * houseId and houseName come from the launching Intent and are passed on unchanged to the
     * album, profile and recommend screens.
     */
    String houseId;
    String houseName;
    /**
     * Set only by showData, so the consult button does nothing until a listing with a phone number
     * has arrived.
     */
    String phone;
    HouseDetailContract.Presenter presenter;
    /**
     * One Intent field is reused by every navigation branch of onClick, and each branch replaces
     * it with a fresh Intent before use.
     */
    Intent intent;
    List<String> tagList = new ArrayList<>();
    private TagAdapter tagAdapter;

    /**
     * Built the first time wxShare runs and then reused for later shares. onDestroy recycles it
     * and sets it to null.
     */
    private Bitmap shareBitmap;
    /**
     * This same instance goes to shareToQq and to Tencent.onActivityResultData, so QQ share
     * results reach its callbacks.
     */
    private BaseUiListener listener = new BaseUiListener();
    private Tencent mTencent;
    /**
     * 分享内容
     */
    private String shareContent = "这是要分享的内容";
    /**
     * 分享链接
     */
    String shareUrl;
    private String imagePath = "";
    private BaiduMap mBaiduMap;
    private Marker mMarkerA;
    /**
     * Shared marker icon for every marker showData adds. It is recycled in onDestroy, so it must
     * not be used after that.
     */
    private BitmapDescriptor bitmapA = BitmapDescriptorFactory
            .fromResource(R.mipmap.xioaqu_iocn);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        ButterKnife.bind(this);
        // The presenter gets the view in its constructor and again through attachView, and both
        // happen before any request is made.
        presenter = new HouseDetailPresenter(this);
        presenter.attachView(this);
        // If the extra is absent, houseId is null and is still passed on to getHouseInfo and every
        // later Intent.
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        // showData uses tagAdapter and mBaiduMap, which are only set further down, so this result
        // has to arrive after onCreate returns.
        presenter.getHouseInfo(houseId);
        headTitleTv.setText(houseName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecycler.setLayoutManager(manager);
        tagAdapter = new TagAdapter(tagList);
        tagAdapter.bindToRecyclerView(tagRecycler);
        tagRecycler.setAdapter(tagAdapter);
        bmapView.setVisibility(View.VISIBLE);
        // mBaiduMap is the controller that showData uses to add the marker and move the camera.
        mBaiduMap = bmapView.getMap();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The URL is read from the stored user here, and both the QQ and the wx share paths send
        // this same link.
        shareUrl = AccountUtils.getUser(this).getShare_url();
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * The error and empty callbacks do nothing, so the screen keeps whatever its layout shows by
     * default.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showData(HouseDetailBean houseDetailBean) {
        // A null bean leaves the screen untouched, and phone stays unset.
        if (houseDetailBean != null) {
            phone = houseDetailBean.getPhone();
            // Only the first image is loaded into the header. The total count shown next to it
            // comes from getImgscount, not from the list size.
            if (houseDetailBean.getImgs() != null && houseDetailBean.getImgs().size() > 0) {
                XImage.loadImage(houseAvatarIv, houseDetailBean.getImgs().get(0).getImage());
            }
            imageCountTv.setText(houseDetailBean.getImgscount() + "张");
            houseTitleTv.setText(houseDetailBean.getFybiaoti());
            describeTv.setText(houseDetailBean.getDescribeinfo());
            // setNewData swaps the adapter's list for the bean's list, so tagList from onCreate is
            // no longer the adapter's data after this.
            tagAdapter.setNewData(houseDetailBean.getCsbqm());
            // The commission is put into two labels. For a commission of 5000 this one reads
            // "分销佣金5000元/套", and the rule label ends with "5000元/套".
            commissionTv.setText("分销佣金" + houseDetailBean.getCommission() + "元/套");
            totalPriceTv.setText(houseDetailBean.getShoujia());
            averageTv.setText(houseDetailBean.getCsjunjia());
            usageTv.setText(houseDetailBean.getYongtum());
            openDateTv.setText(houseDetailBean.getOpen_date());
            unitTypeTv.setText(houseDetailBean.getShi() + "室");
            squareTv.setText(houseDetailBean.getMianji());
            locationTv.setText(houseDetailBean.getAddress());
            commissionRuleTv.setText("佣金规则：独立经纪人自己推荐的佣金" + houseDetailBean.getCommission() + "元/套");
            rulesTv.setText(houseDetailBean.getRules());
            HouseDetailBean.Location dituzb = houseDetailBean.getDituzb();
            if (dituzb != null) {
                String lat = dituzb.getLat();
                String lng = dituzb.getLng();
                // The marker is placed only when both coordinate strings are non-empty.
                // Double.valueOf throws NumberFormatException if either one is not numeric.
                if (EmptyUtils.isNotEmpty(lat) && EmptyUtils.isNotEmpty(lng)) {
                    final LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    OverlayOptions optionA = new MarkerOptions().position(latLng).icon(bitmapA);
                    // Every call adds a new marker overlay, and the returned Marker is kept in
                    // mMarkerA.
                    mMarkerA = (Marker) mBaiduMap.addOverlay(optionA);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Centres the camera on the listing at zoom 13.5, with an overlook of -21 and
                    // no rotation.
                    builder.target(latLng).zoom(13.5f).overlook(-21).rotate(0);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    mMarkerA.setPosition(latLng);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView has to get the activity's destroy call forwarded to it so that it can
        // release its own resources.
        bmapView.onDestroy();
        mBaiduMap.clear();
        bitmapA.recycle();
        // The thumbnail exists only if a wx share happened, so it is recycled only when it was
        // created.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Turns each tag string into one item_tag row in the horizontal list. It starts on tagList,
     * and showData replaces the data with setNewData.
     */
    class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TagAdapter(List<String> data) {
            super(R.layout.item_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row shows the tag text in its name_tv view and has no click handling.
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item);
        }
    }

    /**
     * The seven ids listed here are the ones the binding class connects to this method.
     */
    @OnClick({R.id.house_avatar_iv, R.id.share_ly, R.id.head_back_ly, R.id.image_count_tv, R.id.more_info_ly, R.id.recommend_tv, R.id.consult_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.share_ly:
                showShareDialog();
                break;
            // Tapping the header image and tapping the count label both open the album for this
            // house.
            case R.id.house_avatar_iv:
            case R.id.image_count_tv:
                intent = new Intent();
                intent.putExtra("houseId", houseId);
                intent.putExtra("houseName", houseName);
                intent.setClass(this, HouseAlbumActivity.class);
                startActivity(intent);
                break;
            case R.id.more_info_ly:
                intent = new Intent();
                intent.putExtra("houseId", houseId);
                intent.setClass(this, HouseProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.recommend_tv:
                intent = new Intent();
                // type 1 together with the house extras opens AddCustomerActivity for this
                // listing. The RECOMMEND event is posted on the default EventBus, and finish
                // removes this screen from the back stack.
                intent.putExtra("type", 1);
                intent.putExtra("houseId", houseId);
                intent.putExtra("houseName", houseName);
                intent.setClass(this, AddCustomerActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(Constants.MAIN_PAGE.RECOMMEND);
                finish();
                break;
            case R.id.consult_tv:
                // The confirmation appears only once showData has stored a non-empty phone number.
                if (EmptyUtils.isNotEmpty(phone)) {
                    showDialog(phone);
                }
                break;
        }
    }

    private void showDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要拨打电话吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        builder.show();
    }

    private void showShareDialog() {
        // Each tap on share builds a new dialog. Every option shares first and then dismisses it.
        final Dialog mDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        LinearLayout qqShareLy = inflate.findViewById(R.id.qq_share_ly);
        LinearLayout qqZoneLy = inflate.findViewById(R.id.qq_zone_ly);
        LinearLayout wxShareLy = inflate.findViewById(R.id.wx_share_ly);
        LinearLayout wxCircleLy = inflate.findViewById(R.id.wx_circle_ly);
        TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        qqShareLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ options pass type 3 or 4 to qqShare, and wx options pass type 1 or 2 to
                // wxShare.
                qqShare(3);
                mDialog.dismiss();
            }
        });
        qqZoneLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare(4);
                mDialog.dismiss();
            }
        });
        wxShareLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare(1);
                mDialog.dismiss();
            }
        });
        wxCircleLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare(2);
                mDialog.dismiss();
            }
        });
        // A grav value of 2 puts the sheet at the bottom of the screen.
        setDialog(mDialog, inflate, 2);
    }

    private void wxShare(int wx_type) {
        if (shareBitmap == null) {
            // needRecycle is false, so the logo bitmap is left alone and only its 80x80 copy is
            // kept in shareBitmap.
            shareBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.fc_logo)).getBitmap();
            shareBitmap = createBitmapThumbnail(shareBitmap, false);
        }
        ShareUtil.shareWeb(this, shareUrl, getResources().getString(
                R.string.app_name), shareContent, shareBitmap, wx_type);
    }

    private void qqShare(int qq_type) {
        // The result of this share arrives later through onActivityResult and then listener.
        ShareUtil.shareToQq(mTencent, listener, this, shareUrl, getResources().getString(
                R.string.app_name), shareContent, qq_type);
    }

    /**
     * QQ分享回调
     */
    private class BaseUiListener implements IUiListener {

        /**
         * All three outcomes remove the file at imagePath if it exists and then show a toast
         * naming the outcome.
         */
        @Override
        public void onComplete(Object arg0) {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel() {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            ToastUtil.showToast("分享取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwards the result to the Tencent SDK together with the same listener, and that is
        // how the BaseUiListener callbacks get run.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    /**
     * Scales to exactly 80x80 whatever the aspect ratio. For a 200x100 source the scales are 0.4
     * and 0.8, so the result is 80x80 and stretched. With needRecycle true the source is recycled,
     * so the caller must not use it afterwards.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 80;
        int newHeight = 80;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix,
                true);
        if (needRecycle)
            bitMap.recycle();
        return newBitMap;
    }

    /**
     * 设置根据宽度来设置对话框的大小
     *
     * @param dialog
     * @param v
     * @param grav   为1时居中显示，否则显示在底部
     */
    private void setDialog(Dialog dialog, ViewGroup v, int grav) {
        // The content view is set first, and the window attributes are read and changed only after
        // that.
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        if (grav == 1) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
        }

        window.setWindowAnimations(R.style.dialog_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // The dialog width is the full width of the screen in pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures both dimensions as UNSPECIFIED, so the height is the content's
        // natural height, which then becomes the window height.
        v.measure(0, 0);
        lp.height = v.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
