/*
 * Shows residential communities for the user's city on a Baidu map and lets the user narrow them
 * with four popup filters: region, price, layout and further options. onCreate asks
 * HouseMapPresenter for a first search and asks SearchFilterPresenter for the option lists. Those
 * options come back through the show...Data callbacks and are copied into field lists that outlive
 * any one popup. Each popup is rebuilt whenever its radio button is checked, edits the select
 * flags of those shared lists, and on confirm writes its choices into the single filterBean before
 * asking for a new search. Results return through showHouseData, which clears the map and redraws
 * a marker and a clickable label for every community that has coordinates.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.DistanceBean;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HouseMapBean;
import com.dorromex.fangchan.ui.home.bean.MoreFilterBean;
import com.dorromex.fangchan.ui.home.bean.PriceBean;
import com.dorromex.fangchan.ui.home.bean.PriceDataBean;
import com.dorromex.fangchan.ui.home.bean.RegionBean;
import com.dorromex.fangchan.ui.home.bean.UnitTypeBean;
import com.dorromex.fangchan.ui.home.contract.HouseMapContract;
import com.dorromex.fangchan.ui.home.contract.SearchFilterContract;
import com.dorromex.fangchan.ui.home.presenter.HouseMapPresenter;
import com.dorromex.fangchan.ui.home.presenter.SearchFilterPresenter;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.PreferencesUtils;
import com.dorromex.fangchan.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both contracts: the map contract delivers search results, and the filter
 * contract delivers option lists and region levels. onError and onEmpty do nothing, so a failed or
 * empty reply leaves the map as it is.
 */
public class HouseMapActivity extends BaseActivity implements HouseMapContract.View, SearchFilterContract.View {

    /**
     * Map view whose lifecycle is forwarded from onResume and onDestroy; each filter popup's
     * dismiss listener also calls its onResume.
     */
    @BindView(R.id.bmap_view)
    MapView bmapView;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.area_filter_rb)
    RadioButton areaFilterRb;
    @BindView(R.id.price_filter_rb)
    RadioButton priceFilterRb;
    @BindView(R.id.more_filter_rb)
    RadioButton moreFilterRb;
    @BindView(R.id.house_filter_rg)
    RadioGroup houseFilterRg;
    @BindView(R.id.type_filter_rb)
    RadioButton typeFilterRb;
    /**
     * Background layer made visible while a filter popup is open and hidden again by that popup's
     * dismiss listener.
     */
    @BindView(R.id.bg_ly)
    LinearLayout bgLy;
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    /**
     * Map controller taken from bmapView in onCreate. Every marker, label window and camera move
     * goes through it, so it must be set before any search result reaches showHouseData.
     */
    private BaiduMap mBaiduMap;
    /**
     * Search presenter. The first load and every confirm button call getSearchList with filterBean
     * and houseType.
     */
    HouseMapContract.Presenter presenter;
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Latest non-empty search result. A null or empty result clears the map but leaves this list
     * holding the previous communities.
     */
    List<HouseMapBean> houseMapBeanList = new ArrayList<>();
    /**
     * Reused on each redraw: initMarker clears and refills it, so only the current result's
     * markers are added.
     */
    List<OverlayOptions> markerOptionsList = new ArrayList<>();
    /**
     * One icon shared by every marker and released in onDestroy after the map is cleared.
     */
    private BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromResource(R.mipmap.xioaqu_iocn);

    /**
     * Filter-option presenter. Its replies arrive in showPriceData, showUnitTypeData,
     * showMoreFilterData and the showRegionData callbacks.
     */
    SearchFilterContract.Presenter filterPresenter;
    /**
     * House category read from the launching intent, or 0 when absent. It is sent with every
     * search and with the more-filter options request.
     */
    int houseType;

    /**
     * The one set of search criteria shared by all four popups. Each confirm changes only its own
     * fields and then sends the whole bean, so choices made in other popups stay in force until
     * their own reset clears them.
     */
    FilterBean filterBean = new FilterBean();
    /**
     * Built locally from root_array with ids root0, root1 and so on. root0 is the entry that shows
     * the administrative lists; any other entry shows the distance list.
     */
    List<RegionBean> rootList = new ArrayList<>();     //分类
    /**
     * Names and values come from two string arrays paired by index. Selection matches rows by
     * name, and confirm sends the value.
     */
    List<DistanceBean> distanceList = new ArrayList<>();     //附近区域
    /**
     * First administrative level, rebuilt from scratch by showRegionData with every flag cleared.
     * Confirm sends the selected row's id as the city.
     */
    List<RegionBean> areaList1 = new ArrayList<>();     //行政区域
    /**
     * Second level under the chosen first-level region. It is emptied whenever a first-level row
     * is clicked and refilled by showRegionData2, and setAreaThirdCheck treats index 0 as the 不限
     * entry.
     */
    List<RegionBean> areaList2 = new ArrayList<>();     //行政区域
    /**
     * Layout options copied in showUnitTypeData with the server's select flags kept. Several can
     * be selected at once, and index 0 acts as 不限.
     */
    List<UnitTypeBean> unitTypeBeanList = new ArrayList<>();     //户型
    /**
     * Filled only when the price reply has exactly two groups; the first group goes here and is
     * shown while priceType is 1.
     */
    List<PriceDataBean> priceList1 = new ArrayList<>();     //总价
    /**
     * The second group of a two-group price reply goes here; it is shown while priceType is 2.
     */
    List<PriceDataBean> priceList2 = new ArrayList<>();     //单价
    /**
     * 1 reads priceList1 and sends moneytype 1; 2 reads priceList2 and sends moneytype 2. The
     * value survives popup rebuilds, so a reopened price popup restores the radio choice.
     */
    int priceType = 1;     //价格类型
    /**
     * Sections of the more popup. MoreAdapter is built over this list, so showMoreFilterData
     * replaces its contents and calls setNewData to refresh an open popup.
     */
    List<MoreFilterBean> moreFilterBeanList = new ArrayList<>();     //更多筛选
    /**
     * These five lists hold the options of section types 0 to 4. Each is copied from its section
     * only while it is empty, so selections survive rebinding and reopening. Confirm maps them in
     * order to area, type, features, status and houseTime.
     */
    List<MoreFilterBean.MoreData> moreDataList1 = new ArrayList<>();     //更多筛选
    List<MoreFilterBean.MoreData> moreDataList2 = new ArrayList<>();     //更多筛选
    List<MoreFilterBean.MoreData> moreDataList3 = new ArrayList<>();     //更多筛选
    List<MoreFilterBean.MoreData> moreDataList4 = new ArrayList<>();     //更多筛选
    List<MoreFilterBean.MoreData> moreDataList5 = new ArrayList<>();     //更多筛选

    /**
     * Each popup field is replaced by a new window every time its radio button is checked, and
     * unchecking the button dismisses the current window.
     */
    PopupWindow mPopupWindow;             //户型PopupWindow
    PopupWindow mPopupWindow1;
    PopupWindow mPopupWindow2;            //更多PopupWindow
    PopupWindow mPopupWindow3;            //楼盘均价PopupWindow
    PopupWindow mPopupWindow4;            //区域PopupWindow


    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Order matters here. ButterKnife must bind before any view is touched, both presenters are
     * attached before their first requests, and mBaiduMap is taken before a search reply can reach
     * showHouseData. The option requests are sent after the first search, and their replies fill
     * the field lists whenever they arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_map);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .init();
        headTitleTv.setText("地图看房");
        presenter = new HouseMapPresenter(this);
        presenter.attachView(this);
        filterPresenter = new SearchFilterPresenter(this);
        filterPresenter.attachView(this);

        bmapView.setVisibility(View.VISIBLE);
        mBaiduMap = bmapView.getMap();


        // Starting zoom of 13. Once results arrive, initMarker moves the camera to zoom 12 on the
        // user's own position.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(13);
        mBaiduMap.setMapStatus(u);


        // Read before the first search, because both getSearchList and getMoreFilterInfo take it.
        houseType = getIntent().getIntExtra("houseType", 0);

        // The logged-in user's city seeds filterBean. The region popup's confirm later overwrites
        // it with a region id, and its reset sets it to null.
        String city = AccountUtils.getUser(this).getUser_city();
        filterBean.setCity(city);

        // The first search carries only the city; every other criterion is still unset.
        presenter.getSearchList(filterBean, houseType);

        String[] rootStr = getResources().getStringArray(R.array.root_array);       //分类
        String[] distanceStr = getResources().getStringArray(R.array.distance_array);       //分类
        String[] distanceValueStr = getResources().getStringArray(R.array.distance_value_array);       //分类

        // Ids are root plus the array index, so the first entry of root_array always gets root0,
        // the id Area1Adapter tests for.
        for (int i = 0; i < rootStr.length; i++) {
            RegionBean bean = new RegionBean();
            bean.setRegion_name(rootStr[i]);
            bean.setId("root" + i);
            bean.setSelect(false);
            rootList.add(bean);
        }
        // Loops over the name array's length, so distance_value_array needs at least as many
        // entries for the paired index read.
        for (int i = 0; i < distanceStr.length; i++) {
            DistanceBean bean = new DistanceBean();
            bean.setName(distanceStr[i]);
            bean.setValue(distanceValueStr[i]);
            bean.setSelect(false);
            distanceList.add(bean);
        }


        //区域
        areaFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the button opens a freshly built popup. Unchecking it, which each
                // popup's own dismiss listener also does, closes the current one. The price, more
                // and layout buttons below follow the same pattern.
                if (isChecked) {
                    showRegionFilter();
                } else {
                    // The popup may not exist yet, or may already be closing when its dismiss
                    // listener is what unchecked the button.
                    if (mPopupWindow4 != null) {
                        mPopupWindow4.dismiss();
                    }
                }
            }
        });

        //价格筛选数据
        filterPresenter.getPriceInfo();
        //价格
        priceFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showPrice();
                } else {
                    if (mPopupWindow3 != null) {
                        mPopupWindow3.dismiss();
                    }
                }
            }
        });

        //更多筛选数据
        filterPresenter.getMoreFilterInfo(houseType);
        moreFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showMoreFilter();
                } else {
                    if (mPopupWindow2 != null) {
                        mPopupWindow2.dismiss();
                    }
                }
            }
        });

        //户型
        filterPresenter.getUnitType();
        typeFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showUnitType();
                } else {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });

    }

    /**
     * 绘制小区标记坐标点
     */
    public void initMarker() {
        // Clearing first keeps markers from an earlier result out of this batch. The map itself
        // was already cleared by showHouseData before this call.
        markerOptionsList.clear();
        for (int i = 0; i < houseMapBeanList.size(); i++) {
            // Entries missing either coordinate are skipped, so there can be fewer markers than
            // list entries. A coordinate string that is not a number makes Double.valueOf throw
            // NumberFormatException.
            if (EmptyUtils.isNotEmpty(houseMapBeanList.get(i).getLat()) && EmptyUtils.isNotEmpty(houseMapBeanList.get(i).getLng())) {
                LatLng point = new LatLng(Double.valueOf(houseMapBeanList.get(i).getLat()), Double.valueOf(houseMapBeanList.get(i).getLng()));
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmapA);
                markerOptionsList.add(option);
            }
        }

        // All markers of the result are added in one batch call.
        mBaiduMap.addOverlays(markerOptionsList);

        // The camera is centred on the user's stored position, not on the markers, so communities
        // outside the first view need panning. As above, both stored values must parse as doubles.
        LatLng latLng = new LatLng(Double.valueOf(AccountUtils.getUser(this).getUser_lat()), Double.valueOf(AccountUtils.getUser(this).getUser_lng()));
        MapStatus mMapStatus = new MapStatus.Builder()
                //要移动的点
                .target(latLng)
                //放大比例,百度地图缩放尺度为3-21
                .zoom(12)
                //倾斜角
                .overlook(-16)
                //旋转角
                .rotate(0)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(msu);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (bmapView != null) {
            bmapView.onResume();
        }
        // Returning to the activity drops any dim-behind flag left on the window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Adds a text label for each community with coordinates and links a tap on it to the detail
     * screen. showHouseData calls this after clearing the map and drawing markers, so only the
     * current result gets labels.
     */
    public void initListener() {

        for (int i = 0; i < houseMapBeanList.size(); i++) {
            // The button is never placed in a layout. BitmapDescriptorFactory.fromView turns it
            // into an image, so it only needs a background, text, colour and padding.
            Button button = new Button(getApplicationContext());
            button.setBackgroundResource(R.mipmap.xianshi_by_xioaqu);
            button.setText(houseMapBeanList.get(i).getXiaoqum());
            button.setTextColor(Color.parseColor("#ff9fa6"));
            button.setPadding(0, 0, 0, 10);
            // Copied into final locals, so each listener opens the community of its own loop pass
            // instead of reading the list at tap time.
            final String houseId = houseMapBeanList.get(i).getId();
            final String houseName = houseMapBeanList.get(i).getXiaoqum();
            // A listener is built for every entry, but it is attached only when the entry has both
            // coordinates.
            final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                public void onInfoWindowClick() {
                    Intent intent = new Intent();
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("houseName", houseName);
                    intent.setClass(HouseMapActivity.this, HouseDetailActivity.class);
                    // The detail screen receives the community id and name under the keys houseId
                    // and houseName.
                    startActivity(intent);
                }
            };
            // Uses the same coordinate rule as initMarker, so a label appears exactly where a
            // marker was drawn.
            if (EmptyUtils.isNotEmpty(houseMapBeanList.get(i).getLat()) && EmptyUtils.isNotEmpty(houseMapBeanList.get(i).getLng())) {

                LatLng latLng = new LatLng(Double.valueOf(houseMapBeanList.get(i).getLat()), Double.valueOf(houseMapBeanList.get(i).getLng()));

                // The label is anchored at the community's point with a fixed vertical offset, and
                // taps on it go to the listener above.
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, -47, listener);
                mBaiduMap.showInfoWindow(mInfoWindow, false);

            }
        }

        // Marker taps trigger nothing of their own here; navigation happens only through the label
        // windows.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
    }

    @OnClick({R.id.head_back_ly})
    public void onClick() {
        finish();
    }

    @Override
    public void showHouseData(List<HouseMapBean> mapBeanList) {
        if (mapBeanList != null && mapBeanList.size() > 0) {

            houseMapBeanList.clear();
            houseMapBeanList.addAll(mapBeanList);

            // Clearing before initMarker removes the earlier markers and label windows; without it
            // each search would draw on top of the last.
            mBaiduMap.clear();

            initMarker();

            initListener();
        } else {
            //清空地图
            mBaiduMap.clear();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaiduMap.clear();
        // 如果不再需要地图生命周期管理器，你可以在合适的时机执行注销
        bmapView.onDestroy();
        bitmapA.recycle();
    }


    @Override
    public void showUnitTypeData(List<UnitTypeBean> unitTypeBeans) {
        if (unitTypeBeans != null) {
            unitTypeBeanList.clear();
            for (UnitTypeBean unitTypeBean : unitTypeBeans) {
                UnitTypeBean bean = new UnitTypeBean();
                bean.setLxid(unitTypeBean.getLxid());
                bean.setLxming(unitTypeBean.getLxming());
                bean.setSelect(unitTypeBean.isSelect());
                unitTypeBeanList.add(bean);
            }
        }
    }

    @Override
    public void showPriceData(List<PriceBean> priceBeanList) {
        if (priceBeanList != null) {
            if (priceBeanList.size() == 2) {
                priceList1.clear();
                priceList2.clear();

                List<PriceBean.Price> list1 = priceBeanList.get(0).getData();
                List<PriceBean.Price> list2 = priceBeanList.get(1).getData();

                for (PriceBean.Price price1 : list1) {
                    PriceDataBean bean = new PriceDataBean();
                    bean.setLxid(price1.getLxid());
                    bean.setLxming(price1.getLxming());
                    bean.setSelect(false);
                    priceList1.add(bean);
                }
                for (PriceBean.Price price2 : list2) {
                    PriceDataBean bean = new PriceDataBean();
                    bean.setLxid(price2.getLxid());
                    bean.setLxming(price2.getLxming());
                    bean.setSelect(false);
                    priceList2.add(bean);
                }
            }
        }
    }

    @Override
    public void showMoreFilterData(List<MoreFilterBean> filterBeans) {
        if (filterBeans != null) {
            moreFilterBeanList.clear();
            moreFilterBeanList.addAll(filterBeans);
        }
        // moreAdapter exists only after the more popup has been opened once. Until then, the next
        // showMoreFilter builds its adapter over the updated list.
        if (moreAdapter != null) {
            moreAdapter.setNewData(moreFilterBeanList);
        }
    }

    @Override
    public void showRegionData(List<RegionBean> regionBeanList) {
        if (regionBeanList != null) {
            areaList1.clear();

            for (RegionBean regionBean : regionBeanList) {
                RegionBean bean = new RegionBean();
                bean.setId(regionBean.getId());
                bean.setRegion_name(regionBean.getRegion_name());
                bean.setSelect(false);
                areaList1.add(bean);
            }

            area2Adapter.setNewData(areaList1);
        }
    }

    @Override
    public void showRegionData2(List<RegionBean> regionBeanList) {
        if (regionBeanList != null) {
            areaList2.clear();

            for (RegionBean regionBean : regionBeanList) {
                RegionBean bean = new RegionBean();
                bean.setId(regionBean.getId());
                bean.setRegion_name(regionBean.getRegion_name());
                bean.setSelect(false);
                areaList2.add(bean);
            }

            area3Adapter.setNewData(areaList2);
        }
    }

    @Override
    public void showRegionData3(List<RegionBean> regionBeanList) {

    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 显示区域筛选的popup
     */
    RecyclerView distanceRecycler;
    /**
     * The region lists are fields because the adapters' click handlers switch their visibility.
     * Each is replaced when the region popup is rebuilt.
     */
    RecyclerView areaRecycler1;
    RecyclerView areaRecycler2;
    RecyclerView areaRecycler3;
    /**
     * Builds the region popup. Its first column chooses root0, the administrative path, or another
     * entry, the distance path. All four adapters are built over the shared field lists, so
     * earlier selections stay marked after a rebuild. Confirm copies the selections into
     * filterBean and searches; reset clears them without searching.
     */
    private void showRegionFilter() {

        // bgLy is shown before the popup opens and hidden again by its dismiss listener.
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow4 = new PopupWindow(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.filter_area, null);
        mPopupWindow4.setContentView(mView);
        mPopupWindow4.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow4.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow4.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        mPopupWindow4.setFocusable(true);           // 让PopupWindow获得焦点，响应点击事件
        mPopupWindow4.setTouchable(true);           // 设置响应点击
        mPopupWindow4.setOutsideTouchable(true);    // 设置响应PopupWindow以外的触摸事件
        // Anchored to the top of the window and pushed down by 90dp plus the status bar height, at
        // x offset 0 and full screen width.
        mPopupWindow4.showAtLocation(areaFilterRb, Gravity.TOP, 0, SizeUtils.dp2px(90) + getStatusBarHeight(this));            //设置显示的位置

        // Dismissal by outside touch, confirm or reset restores full window alpha, hides bgLy,
        // unchecks the radio button so the next check reopens the popup, and resumes the map view.
        mPopupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                bgLy.setVisibility(View.GONE);
                // Unchecking triggers the radio listener's else branch, which calls dismiss on
                // this same window again.
                areaFilterRb.setChecked(false);
                if (bmapView != null) {
                    bmapView.onResume();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        TextView sure_tv = mPopupWindow4.getContentView().findViewById(R.id.sure_tv);

        LinearLayout reset_ly = mPopupWindow4.getContentView().findViewById(R.id.reset_ly);

        distanceRecycler = mPopupWindow4.getContentView().findViewById(R.id.distance_recycler);
        areaRecycler1 = mPopupWindow4.getContentView().findViewById(R.id.area1_recycler);
        areaRecycler2 = mPopupWindow4.getContentView().findViewById(R.id.area2_recycler);
        areaRecycler3 = mPopupWindow4.getContentView().findViewById(R.id.area3_recycler);


        //分类
        LinearLayoutManager manager = new LinearLayoutManager(HouseMapActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler1.setLayoutManager(manager);
        // Adapters are recreated on each open but are built over the same field lists, so they
        // show the current select flags.
        area1Adapter = new Area1Adapter(rootList);
        area1Adapter.bindToRecyclerView(areaRecycler1);
        areaRecycler1.setAdapter(area1Adapter);
        area1Adapter.notifyDataSetChanged();

        //附近
        LinearLayoutManager distanceManager = new LinearLayoutManager(HouseMapActivity.this);
        distanceManager.setOrientation(LinearLayoutManager.VERTICAL);
        distanceRecycler.setLayoutManager(distanceManager);
        distanceAdapter = new DistanceAdapter(distanceList);
        distanceAdapter.bindToRecyclerView(distanceRecycler);
        distanceRecycler.setAdapter(distanceAdapter);
        distanceAdapter.notifyDataSetChanged();

        //二级行政区域
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(HouseMapActivity.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler2.setLayoutManager(layoutManager1);
        // Adapter numbering runs one ahead of list numbering: area2Adapter shows areaList1 and
        // area3Adapter shows areaList2.
        area2Adapter = new Area2Adapter(areaList1);
        area2Adapter.bindToRecyclerView(areaRecycler2);
        areaRecycler2.setAdapter(area2Adapter);
        area2Adapter.notifyDataSetChanged();

        //三级行政区域
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(HouseMapActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler3.setLayoutManager(layoutManager2);
        area3Adapter = new Area3Adapter(areaList2);
        area3Adapter.bindToRecyclerView(areaRecycler3);
        areaRecycler3.setAdapter(area3Adapter);
        area3Adapter.notifyDataSetChanged();


        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For scope and city the last selected row wins; the single-select helpers keep at
                // most one selected. With none selected, the earlier value in filterBean stays.
                for (int j = 0; j < distanceList.size(); j++) {
                    if (distanceList.get(j).isSelect()) {
                        filterBean.setScope(distanceList.get(j).getValue());
                    }
                }
                // The chosen first-level region id replaces the city that onCreate put in
                // filterBean.
                for (int j = 0; j < areaList1.size(); j++) {
                    if (areaList1.get(j).isSelect()) {
                        filterBean.setCity(areaList1.get(j).getId());
                    }
                }
                // Selected second-level ids are joined with a comma after each one: ids 12 and 15
                // give "12,15,". With none selected the result is an empty string, which still
                // replaces any earlier county.
                StringBuilder builder = new StringBuilder();
                for (int k = 0; k < areaList2.size(); k++) {
                    if (areaList2.get(k).isSelect()) {
                        builder.append(areaList2.get(k).getId());
                        builder.append(",");
                    }
                }
                filterBean.setCounty(builder.toString());


                // The search is requested before dismissing, with the whole bean, including other
                // popups' criteria.
                presenter.getSearchList(filterBean, houseType);
                mPopupWindow4.dismiss();
            }
        });


        reset_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the distance and both administrative selections and nulls scope,
                // city and county, then closes without a new search. The root column keeps its
                // choice, and the next confirm elsewhere sends the cleared values.
                setArea1SingleCheck(null);
                setAreaThirdCheck(null);
                setDistanceSingleCheck(null);
                filterBean.setScope(null);
                filterBean.setCity(null);
                filterBean.setCounty(null);
                mPopupWindow4.dismiss();

            }
        });
    }

    /**
     * Created in showRegionFilter and null until the region popup first opens, which is why the
     * single-select helpers check before notifying.
     */
    DistanceAdapter distanceAdapter;
    Area1Adapter area1Adapter;
    Area2Adapter area2Adapter;
    Area3Adapter area3Adapter;


    //分类
    class Area1Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area1Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RegionBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameCb.setChecked(true);
                if (item.getId().equals("root0")) {
                    if (null != areaRecycler2) {
                        areaRecycler2.setVisibility(View.VISIBLE);
                    }
                    if (null != areaRecycler3) {
                        areaRecycler3.setVisibility(View.VISIBLE);
                    }
                    if (null != distanceRecycler) {
                        distanceRecycler.setVisibility(View.GONE);
                    }
                } else {
                    if (null != areaRecycler2) {
                        areaRecycler2.setVisibility(View.GONE);
                    }
                    if (null != areaRecycler3) {
                        areaRecycler3.setVisibility(View.GONE);
                    }
                    if (null != distanceRecycler) {
                        distanceRecycler.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection changes only for an unselected row. The panel switch and the
                    // region request below run on every click, including a click on the root0 row
                    // that is already selected.
                    if (!item.isSelect()) {     //只有未选中的才有单选效果
                        setRootSingleCheck(item.getId());
                    }
                    if (item.getId().equals("root0")) {
                        if (null != areaRecycler2) {
                            areaRecycler2.setVisibility(View.VISIBLE);
                        }
                        if (null != areaRecycler3) {
                            areaRecycler3.setVisibility(View.VISIBLE);
                        }
                        if (null != distanceRecycler) {
                            distanceRecycler.setVisibility(View.GONE);
                        }
                        // The user's city is preferred, and the City preference is used when it is
                        // empty. The result becomes filterBean's city and is used to request
                        // first-level regions, which arrive in showRegionData.
                        String city = AccountUtils.getUser(HouseMapActivity.this).getUser_city();
                        if (!EmptyUtils.isNotEmpty(city)) {
                            city = PreferencesUtils.getString(HouseMapActivity.this, "City");
                        }

                        filterBean.setCity(city);
                        filterPresenter.getRegion("", city);
                    } else {
                        if (null != areaRecycler2) {
                            areaRecycler2.setVisibility(View.GONE);
                        }
                        if (null != areaRecycler3) {
                            areaRecycler3.setVisibility(View.GONE);
                        }
                        if (null != distanceRecycler) {
                            distanceRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    //附近
    class DistanceAdapter extends BaseQuickAdapter<DistanceBean, BaseViewHolder> {

        public DistanceAdapter(@Nullable List<DistanceBean> data) {
            super(R.layout.item_area2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DistanceBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getName());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {     //只有未选中的才有单选效果
                        setDistanceSingleCheck(item.getName());
                    }
                }
            });
        }
    }


    //二级行政区域 （一级区域）
    class Area2Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area2Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RegionBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {     //只有未选中的才有单选效果
                        setArea1SingleCheck(item.getId());
                    }
                    // Emptying the second level before the new request keeps children of the
                    // previous first-level choice from being confirmed with the new one.
                    areaList2.clear();
                    if (area3Adapter != null) {
                        area3Adapter.notifyDataSetChanged();
                    }
                    // A 不限 row requests nothing, so a confirm then sends that row's id as the city
                    // with an empty county.
                    if (!item.getRegion_name().contains("不限")) {
                        filterPresenter.getRegion2(item.getId(), "");
                    }
                }
            });
        }
    }

    //三级行政区域 （二级区域）
    class Area3Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area3Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RegionBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setAreaThirdCheck(item);
                    }
                }
            });
        }
    }

    //区域筛选   单选
    private void setRootSingleCheck(String id) {
        for (int i = 0; i < rootList.size(); i++) {
            if (id.equals(rootList.get(i).getId())) {
                rootList.get(i).setSelect(true);
            } else {
                rootList.get(i).setSelect(false);
            }
        }
        if (area1Adapter != null) {
            area1Adapter.notifyDataSetChanged();
        }
    }

    //一级行政区域 单选
    private void setArea1SingleCheck(String regionId) {
        if (EmptyUtils.isNotEmpty(regionId)) {
            for (int i = 0; i < areaList1.size(); i++) {
                if (regionId.equals(areaList1.get(i).getId())) {
                    areaList1.get(i).setSelect(true);
                } else {
                    areaList1.get(i).setSelect(false);
                }
            }
        } else {
            for (int i = 0; i < areaList1.size(); i++) {
                areaList1.get(i).setSelect(false);
            }
        }
        if (area2Adapter != null) {
            area2Adapter.notifyDataSetChanged();
        }
    }

    //附近 单选
    private void setDistanceSingleCheck(String name) {
        if (EmptyUtils.isNotEmpty(name)) {
            for (int i = 0; i < distanceList.size(); i++) {
                if (name.equals(distanceList.get(i).getName())) {
                    distanceList.get(i).setSelect(true);
                } else {
                    distanceList.get(i).setSelect(false);
                }
            }
        } else {
            for (int i = 0; i < distanceList.size(); i++) {
                distanceList.get(i).setSelect(false);
            }
        }

        if (distanceAdapter != null) {
            distanceAdapter.notifyDataSetChanged();
        }
    }

    //三级级行政区域 单选
    private void setAreaThirdCheck(RegionBean regionBean) {
        if (regionBean != null) {
            boolean check = false;
            for (int i = 0; i < areaList2.size(); i++) {
                if (regionBean.getId().equals(areaList2.get(i).getId())) {
                    if (i == 0) {    //当点击“不限”时，取消其他选中
                        check = true;
                    }
                    areaList2.get(i).setSelect(true);
                } else {            //当点击非“不限”时，取消“不限”选中
                    if (check) {
                        areaList2.get(i).setSelect(false);
                    } else {
                        areaList2.get(0).setSelect(false);
                    }
                }
            }
        } else {
            for (int i = 0; i < areaList2.size(); i++) {
                areaList2.get(i).setSelect(false);
            }
        }
        if (area3Adapter != null) {
            area3Adapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示价格筛选的popup
     */
    private void showPrice() {
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow3 = new PopupWindow(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.filter_price, null);
        mPopupWindow3.setContentView(mView);
        mPopupWindow3.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow3.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow3.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        mPopupWindow3.setFocusable(true);           // 让PopupWindow获得焦点，响应点击事件
        mPopupWindow3.setTouchable(true);           // 设置响应点击
        mPopupWindow3.setOutsideTouchable(true);    // 设置响应PopupWindow以外的触摸事件
        mPopupWindow3.showAtLocation(priceFilterRb, Gravity.TOP, 0, SizeUtils.dp2px(90) + getStatusBarHeight(this));            //设置显示的位置

        mPopupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                bgLy.setVisibility(View.GONE);
                priceFilterRb.setChecked(false);
                if (bmapView != null) {
                    bmapView.onResume();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        TextView sure_tv = mPopupWindow3.getContentView().findViewById(R.id.sure_tv);

        RadioGroup radioGroup = mPopupWindow3.getContentView().findViewById(R.id.type_rg);
        final RadioButton radioButton1 = mPopupWindow3.getContentView().findViewById(R.id.type_rb1);
        final RadioButton radioButton2 = mPopupWindow3.getContentView().findViewById(R.id.type_rb2);

        final EditText from_et = mPopupWindow3.getContentView().findViewById(R.id.from_et);
        final EditText to_et = mPopupWindow3.getContentView().findViewById(R.id.to_et);

        // The listener is registered before the grid fields are looked up. It runs only on later
        // changes, by which time those fields point at this popup's views.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type changes the hints and which grid is visible, but keeps the
                // selections in both grids.
                if (checkedId == radioButton1.getId()) {
                    priceType = 1;
                    from_et.setHint("最低总价");
                    to_et.setHint("最高总价");
                    if (null != priceRecycler) {
                        priceRecycler.setVisibility(View.VISIBLE);
                    }
                    if (null != priceRecycler2) {
                        priceRecycler2.setVisibility(View.GONE);
                    }
                } else if (checkedId == radioButton2.getId()) {
                    priceType = 2;
                    from_et.setHint("最低单价");
                    to_et.setHint("最高单价");
                    if (null != priceRecycler) {
                        priceRecycler.setVisibility(View.GONE);
                    }
                    if (null != priceRecycler2) {
                        priceRecycler2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        LinearLayout reset_ly = mPopupWindow3.getContentView().findViewById(R.id.reset_ly);


        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the grid of the active type is read. The last selected lxid wins, or an
                // empty string is sent when none is selected; selections in the other grid are
                // kept but not sent.
                if (priceType == 1) {
                    filterBean.setMoneytype("1");
                    String moneyId = "";
                    for (int i = 0; i < priceList1.size(); i++) {
                        if (priceList1.get(i).isSelect()) {
                            moneyId = priceList1.get(i).getLxid();
                        }
                    }
                    filterBean.setMoneyId(moneyId);
                } else if (priceType == 2) {
                    filterBean.setMoneytype("2");

                    String moneyId = "";
                    for (int i = 0; i < priceList2.size(); i++) {
                        if (priceList2.get(i).isSelect()) {
                            moneyId = priceList2.get(i).getLxid();
                        }
                    }
                    filterBean.setMoneyId(moneyId);
                }
                // Min and max are sent as typed, so empty fields send empty strings and override
                // earlier values.
                filterBean.setMinmoney(from_et.getText().toString());
                filterBean.setMaxmoney(to_et.getText().toString());

                presenter.getSearchList(filterBean, houseType);
                mPopupWindow3.dismiss();
            }
        });

        reset_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking radioButton1 fires the group listener when the choice actually changes,
                // which sets priceType back to 1 and shows the total grid. All four money fields
                // become null, and no search is made.
                from_et.setText(null);
                to_et.setText(null);
                radioButton1.setChecked(true);
                setSinglePriceCheck(null);
                setSinglePriceCheck2(null);
                filterBean.setMoneytype(null);
                filterBean.setMoneyId(null);
                filterBean.setMinmoney(null);
                filterBean.setMaxmoney(null);
                mPopupWindow3.dismiss();

            }
        });

        // Both grids use 4 columns and are built over the shared lists. setSinglePriceCheck and
        // setSinglePriceCheck2 use these adapters directly, so they need this popup to have been
        // built.
        priceRecycler = mPopupWindow3.getContentView().findViewById(R.id.price_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(HouseMapActivity.this, 4);
        priceRecycler.setLayoutManager(layoutManager);
        priceAdapter = new PriceAdapter(priceList1);
        priceAdapter.bindToRecyclerView(priceRecycler);
        priceRecycler.setAdapter(priceAdapter);


        //另一种价格选择   单价
        priceRecycler2 = mPopupWindow3.getContentView().findViewById(R.id.price_recycler2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(HouseMapActivity.this, 4);
        priceRecycler2.setLayoutManager(layoutManager2);
        priceAdapter2 = new PriceAdapter2(priceList2);
        priceAdapter2.bindToRecyclerView(priceRecycler2);
        priceRecycler2.setAdapter(priceAdapter2);
        // A rebuilt popup shows the price type that confirm will send.
        if (priceType == 2) {
            radioButton2.setChecked(true);
        }

    }

    /**
     * Looked up on each popup build; the radio listener switches which of the two grids is
     * visible.
     */
    private RecyclerView priceRecycler;
    private RecyclerView priceRecycler2;

    //价格筛选
    class PriceAdapter extends BaseQuickAdapter<PriceDataBean, BaseViewHolder> {

        public PriceAdapter(@Nullable List<PriceDataBean> data) {
            super(R.layout.item_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PriceDataBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getLxming());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setSinglePriceCheck(item);
                    }
                }
            });
        }
    }

    //单选
    private void setSinglePriceCheck(PriceDataBean data) {
        if (data != null) {
            for (int i = 0; i < priceList1.size(); i++) {
                if (data.getLxid().equals(priceList1.get(i).getLxid())) {
                    priceList1.get(i).setSelect(true);
                } else {
                    priceList1.get(i).setSelect(false);
                }
            }
        } else {
            for (int i = 0; i < priceList1.size(); i++) {
                priceList1.get(i).setSelect(false);
            }
        }
        priceAdapter.notifyDataSetChanged();
    }

    //单选
    private void setSinglePriceCheck2(PriceDataBean data) {
        if (data != null) {
            for (int i = 0; i < priceList2.size(); i++) {
                if (data.getLxid().equals(priceList2.get(i).getLxid())) {
                    priceList2.get(i).setSelect(true);
                } else {
                    priceList2.get(i).setSelect(false);
                }
            }
        } else {
            for (int i = 0; i < priceList2.size(); i++) {
                priceList2.get(i).setSelect(false);
            }
        }
        priceAdapter2.notifyDataSetChanged();
    }


    //价格筛选
    class PriceAdapter2 extends BaseQuickAdapter<PriceDataBean, BaseViewHolder> {

        public PriceAdapter2(@Nullable List<PriceDataBean> data) {
            super(R.layout.item_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PriceDataBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getLxming());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setSinglePriceCheck2(item);
                    }
                }
            });
        }
    }

    PriceAdapter priceAdapter;

    PriceAdapter2 priceAdapter2;


    /**
     * 显示户型筛选的popup
     */
    RecyclerView typeRecycler;
    /**
     * Created by showUnitType. resetTypeCheck and setUnitTypeCheck notify it without a check, and
     * both are called only from that popup.
     */
    UnitTypeAdapter unitTypeAdapter;

    /**
     * Builds the layout popup over unitTypeBeanList in a 4-column grid. Its dismiss listener
     * restores alpha, hides bgLy, unchecks the button and resumes the map.
     */
    private void showUnitType() {
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow = new PopupWindow(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.filter_unit_type, null);
        mPopupWindow.setContentView(mView);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        mPopupWindow.setFocusable(true);           // 让PopupWindow获得焦点，响应点击事件
        mPopupWindow.setTouchable(true);           // 设置响应点击
        mPopupWindow.setOutsideTouchable(true);    // 设置响应PopupWindow以外的触摸事件
        mPopupWindow.showAtLocation(typeFilterRb, Gravity.TOP, 0, SizeUtils.dp2px(90) + getStatusBarHeight(this));            //设置显示的位置

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                bgLy.setVisibility(View.GONE);
                // Unchecking makes the radio listener dismiss this window, so the next check
                // builds a fresh one.
                typeFilterRb.setChecked(false);
                getWindow().setAttributes(lp);
                if (bmapView != null) {
                    bmapView.onResume();
                }
            }
        });

        TextView sure_tv = mPopupWindow.getContentView().findViewById(R.id.sure_tv);

        LinearLayout reset_ly = mPopupWindow.getContentView().findViewById(R.id.reset_ly);


        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected ids are joined with a comma after each one: 2 and 3 give "2,3,".
                // Reaching a selected row whose name contains 不限 stops the loop and sends an empty
                // string. Nothing selected also sends an empty string.
                StringBuilder builder = new StringBuilder();
                String lxid = "";
                for (int i = 0; i < unitTypeBeanList.size(); i++) {
                    if (unitTypeBeanList.get(i).isSelect()) {
                        if (unitTypeBeanList.get(i).getLxming().contains("不限")) {
                            lxid = "";
                            break;
                        } else {
                            builder.append(unitTypeBeanList.get(i).getLxid());
                            builder.append(",");
                            lxid = builder.toString();
                        }
                    }
                }
                filterBean.setDoor(lxid);

                presenter.getSearchList(filterBean, houseType);
                mPopupWindow.dismiss();
            }
        });

        reset_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the selections and sets door to an empty string rather than null,
                // then closes without a search.
                resetTypeCheck();
                mPopupWindow.dismiss();
            }
        });

        typeRecycler = mPopupWindow.getContentView().findViewById(R.id.type_recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(HouseMapActivity.this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecycler.setLayoutManager(layoutManager);
        unitTypeAdapter = new UnitTypeAdapter(unitTypeBeanList);
        unitTypeAdapter.bindToRecyclerView(typeRecycler);
        typeRecycler.setAdapter(unitTypeAdapter);

    }

    //重置
    private void resetTypeCheck() {
        for (int i = 0; i < unitTypeBeanList.size(); i++) {
            unitTypeBeanList.get(i).setSelect(false);
        }
        filterBean.setDoor("");
        unitTypeAdapter.notifyDataSetChanged();
    }

    //户型筛选    多选
    class UnitTypeAdapter extends BaseQuickAdapter<UnitTypeBean, BaseViewHolder> {

        public UnitTypeAdapter(@Nullable List<UnitTypeBean> data) {
            super(R.layout.item_unit_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UnitTypeBean item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getLxming());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setUnitTypeCheck(item);
                    }
                }
            });
        }
    }

    //户型筛选  单选
    private void setUnitTypeCheck(UnitTypeBean typeBean) {
        if (typeBean != null) {
            boolean check = false;
            for (int i = 0; i < unitTypeBeanList.size(); i++) {
                if (typeBean.getLxid().equals(unitTypeBeanList.get(i).getLxid())) {
                    if (i == 0) {    //当点击“不限”时，取消其他选中
                        check = true;
                    }
                    unitTypeBeanList.get(i).setSelect(true);
                } else {            //当点击非“不限”时，取消“不限”选中
                    if (check) {
                        unitTypeBeanList.get(i).setSelect(false);
                    } else {
                        unitTypeBeanList.get(0).setSelect(false);
                    }
                }
            }
        }
        unitTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 显示更多筛选的popup
     */
    private MoreAdapter moreAdapter;

    /**
     * The adapter wraps moreFilterBeanList. Options arrive through showMoreFilterData whether or
     * not this popup has been opened yet.
     */
    private void showMoreFilter() {
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow2 = new PopupWindow(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.filter_more, null);
        mPopupWindow2.setContentView(mView);
        mPopupWindow2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow2.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow2.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        mPopupWindow2.setFocusable(true);           // 让PopupWindow获得焦点，响应点击事件
        mPopupWindow2.setTouchable(true);           // 设置响应点击
        mPopupWindow2.setOutsideTouchable(true);    // 设置响应PopupWindow以外的触摸事件
        mPopupWindow2.showAtLocation(moreFilterRb, Gravity.TOP, 0, SizeUtils.dp2px(90) + getStatusBarHeight(this));            //设置显示的位置

        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                bgLy.setVisibility(View.GONE);
                moreFilterRb.setChecked(false);
                getWindow().setAttributes(lp);
                if (bmapView != null) {
                    bmapView.onResume();
                }
            }
        });

        TextView sure_tv = mPopupWindow2.getContentView().findViewById(R.id.sure_tv);

        LinearLayout reset_ly = mPopupWindow2.getContentView().findViewById(R.id.reset_ly);
        // One vertical list of sections; each section row holds its own option grid.
        RecyclerView recyclerView = mPopupWindow2.getContentView().findViewById(R.id.more_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(HouseMapActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        moreAdapter = new MoreAdapter(moreFilterBeanList);
        moreAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();


        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In each section the last selected option wins, and a section with nothing
                // selected keeps its previous filterBean value. Section type 4 sends the option's
                // v value; the others send its lxid.
                for (int i = 0; i < moreDataList1.size(); i++) {
                    if (moreDataList1.get(i).isSelect()) {
                        filterBean.setArea(moreDataList1.get(i).getLxid());
                    }
                }
                for (int i = 0; i < moreDataList2.size(); i++) {
                    if (moreDataList2.get(i).isSelect()) {
                        filterBean.setType(moreDataList2.get(i).getLxid());
                    }
                }
                for (int i = 0; i < moreDataList3.size(); i++) {
                    if (moreDataList3.get(i).isSelect()) {
                        filterBean.setFeatures(moreDataList3.get(i).getLxid());
                    }
                }
                for (int i = 0; i < moreDataList4.size(); i++) {
                    if (moreDataList4.get(i).isSelect()) {
                        filterBean.setStatus(moreDataList4.get(i).getLxid());
                    }
                }
                for (int i = 0; i < moreDataList5.size(); i++) {
                    if (moreDataList5.get(i).isSelect()) {
                        filterBean.setHouseTime(moreDataList5.get(i).getV());
                    }
                }
                presenter.getSearchList(filterBean, houseType);
                mPopupWindow2.dismiss();
            }
        });

        reset_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置选择内容
                setMoreDataSingleCheck(null, 0);
                // The null id above clears all five sections whatever the type argument. The five
                // fields are then nulled and the popup closes without a search.
                filterBean.setArea(null);
                filterBean.setType(null);
                filterBean.setFeatures(null);
                filterBean.setStatus(null);
                filterBean.setHouseTime(null);
                mPopupWindow2.dismiss();
            }
        });
    }

    //更多筛选
    class MoreAdapter extends BaseQuickAdapter<MoreFilterBean, BaseViewHolder> {

        public MoreAdapter(@Nullable List<MoreFilterBean> data) {
            super(R.layout.item_more_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MoreFilterBean item) {
            TextView titleTv = helper.getView(R.id.title_tv);
            RecyclerView recyclerView = helper.getView(R.id.data_recycler);
            titleTv.setText(item.getTitle());
            int type = item.getType();
            switch (type) {
                case 0:

                    List<MoreFilterBean.MoreData> dataDetail = item.getData();
                    // Checked on every bind, so each list is copied at most once while it stays
                    // non-empty.
                    if (moreDataList1.size() == 0) {
                        for (int i = 0; i < dataDetail.size(); i++) {
                            MoreFilterBean.MoreData moreData = dataDetail.get(i);
                            MoreFilterBean.MoreData bean = new MoreFilterBean.MoreData();
                            bean.setLxid(moreData.getLxid());
                            bean.setLxming(moreData.getLxming());
                            bean.setSelect(false);
                            bean.setV(moreData.getV());
                            moreDataList1.add(bean);
                        }
                    }
                    // Every bind creates a new 4-column layout manager and adapter and overwrites
                    // the adapter field, so setMoreDataSingleCheck refreshes the grid most
                    // recently bound for that type.
                    recyclerView.setLayoutManager(new GridLayoutManager(HouseMapActivity.this, 4));
                    moreDataAdapter1 = new MoreDataAdapter(moreDataList1, type);
                    moreDataAdapter1.bindToRecyclerView(recyclerView);
                    recyclerView.setAdapter(moreDataAdapter1);

                    break;
                case 1:
                    if (moreDataList2.size() == 0) {
                        List<MoreFilterBean.MoreData> dataDetail1 = item.getData();
                        for (int i = 0; i < dataDetail1.size(); i++) {
                            MoreFilterBean.MoreData moreData = dataDetail1.get(i);
                            MoreFilterBean.MoreData bean = new MoreFilterBean.MoreData();
                            bean.setLxid(moreData.getLxid());
                            bean.setLxming(moreData.getLxming());
                            bean.setSelect(false);
                            bean.setV(moreData.getV());
                            moreDataList2.add(bean);
                        }
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(HouseMapActivity.this, 4));
                    moreDataAdapter2 = new MoreDataAdapter(moreDataList2, type);
                    moreDataAdapter2.bindToRecyclerView(recyclerView);
                    recyclerView.setAdapter(moreDataAdapter2);
                    break;

                case 2:
                    if (moreDataList3.size() == 0) {
                        List<MoreFilterBean.MoreData> dataDetail2 = item.getData();
                        for (int i = 0; i < dataDetail2.size(); i++) {
                            MoreFilterBean.MoreData moreData = dataDetail2.get(i);
                            MoreFilterBean.MoreData bean = new MoreFilterBean.MoreData();
                            bean.setLxid(moreData.getLxid());
                            bean.setLxming(moreData.getLxming());
                            bean.setSelect(false);
                            bean.setV(moreData.getV());
                            moreDataList3.add(bean);
                        }
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(HouseMapActivity.this, 4));
                    moreDataAdapter3 = new MoreDataAdapter(moreDataList3, type);
                    moreDataAdapter3.bindToRecyclerView(recyclerView);
                    recyclerView.setAdapter(moreDataAdapter3);
                    break;
                case 3:
                    if (moreDataList4.size() == 0) {
                        List<MoreFilterBean.MoreData> dataDetail3 = item.getData();
                        for (int i = 0; i < dataDetail3.size(); i++) {
                            MoreFilterBean.MoreData moreData = dataDetail3.get(i);
                            MoreFilterBean.MoreData bean = new MoreFilterBean.MoreData();
                            bean.setLxid(moreData.getLxid());
                            bean.setLxming(moreData.getLxming());
                            bean.setSelect(false);
                            bean.setV(moreData.getV());
                            moreDataList4.add(bean);
                        }
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(HouseMapActivity.this, 4));
                    moreDataAdapter4 = new MoreDataAdapter(moreDataList4, type);
                    moreDataAdapter4.bindToRecyclerView(recyclerView);
                    recyclerView.setAdapter(moreDataAdapter4);
                    break;
                case 4:
                    if (moreDataList5.size() == 0) {
                        List<MoreFilterBean.MoreData> dataDetail3 = item.getData();
                        for (int i = 0; i < dataDetail3.size(); i++) {
                            MoreFilterBean.MoreData moreData = dataDetail3.get(i);
                            MoreFilterBean.MoreData bean = new MoreFilterBean.MoreData();
                            bean.setLxid(moreData.getLxid());
                            bean.setLxming(moreData.getLxming());
                            bean.setSelect(false);
                            bean.setV(moreData.getV());
                            moreDataList5.add(bean);
                        }
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(HouseMapActivity.this, 4));
                    moreDataAdapter5 = new MoreDataAdapter(moreDataList5, type);
                    moreDataAdapter5.bindToRecyclerView(recyclerView);
                    recyclerView.setAdapter(moreDataAdapter5);
                    break;
            }
        }
    }

    private MoreDataAdapter moreDataAdapter1;
    private MoreDataAdapter moreDataAdapter2;
    private MoreDataAdapter moreDataAdapter3;
    private MoreDataAdapter moreDataAdapter4;
    private MoreDataAdapter moreDataAdapter5;

    //更多筛选 选项
    class MoreDataAdapter extends BaseQuickAdapter<MoreFilterBean.MoreData, BaseViewHolder> {

        /**
         * Section type passed to setMoreDataSingleCheck, so a click updates the matching option
         * list.
         */
        int dataType;

        public MoreDataAdapter(@Nullable List<MoreFilterBean.MoreData> data, int type) {
            super(R.layout.item_more_data, data);
            dataType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MoreFilterBean.MoreData item) {
            CheckBox nameCb = helper.getView(R.id.name_chb);
            nameCb.setText(item.getLxming());
            if (item.isSelect()) {
                nameCb.setChecked(true);
            } else {
                nameCb.setChecked(false);
            }
            nameCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {     //只有未选中的才有单选效果
                        setMoreDataSingleCheck(item.getLxid(), dataType);
                    }
                }
            });
        }
    }

    //更多筛选  单选
    private void setMoreDataSingleCheck(String lxid, int dataType) {
        if (EmptyUtils.isNotEmpty(lxid)) {
            switch (dataType) {
                case 0:
                    for (int i = 0; i < moreDataList1.size(); i++) {
                        if (moreDataList1.get(i).getLxid().equals(lxid)) {
                            moreDataList1.get(i).setSelect(true);
                        } else {
                            moreDataList1.get(i).setSelect(false);
                        }
                    }
                    // Each adapter field stays null until the more popup has bound a section of
                    // that type.
                    if (moreDataAdapter1 != null) {
                        moreDataAdapter1.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    for (int i = 0; i < moreDataList2.size(); i++) {
                        if (moreDataList2.get(i).getLxid().equals(lxid)) {
                            moreDataList2.get(i).setSelect(true);
                        } else {
                            moreDataList2.get(i).setSelect(false);
                        }
                    }
                    if (moreDataAdapter2 != null) {
                        moreDataAdapter2.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    for (int i = 0; i < moreDataList3.size(); i++) {
                        if (moreDataList3.get(i).getLxid().equals(lxid)) {
                            moreDataList3.get(i).setSelect(true);
                        } else {
                            moreDataList3.get(i).setSelect(false);
                        }
                    }
                    if (moreDataAdapter3 != null) {
                        moreDataAdapter3.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    for (int i = 0; i < moreDataList4.size(); i++) {
                        if (moreDataList4.get(i).getLxid().equals(lxid)) {
                            moreDataList4.get(i).setSelect(true);
                        } else {
                            moreDataList4.get(i).setSelect(false);
                        }
                    }
                    if (moreDataAdapter4 != null) {
                        moreDataAdapter4.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    for (int i = 0; i < moreDataList5.size(); i++) {
                        if (moreDataList5.get(i).getLxid().equals(lxid)) {
                            moreDataList5.get(i).setSelect(true);
                        } else {
                            moreDataList5.get(i).setSelect(false);
                        }
                    }
                    if (moreDataAdapter5 != null) {
                        moreDataAdapter5.notifyDataSetChanged();
                    }
                    break;
            }
        } else {    //取消选择状态
            for (int i = 0; i < moreDataList1.size(); i++) {
                moreDataList1.get(i).setSelect(false);
            }
            if (moreDataAdapter1 != null) {
                moreDataAdapter1.notifyDataSetChanged();
            }
            for (int i = 0; i < moreDataList2.size(); i++) {
                moreDataList2.get(i).setSelect(false);
            }
            if (moreDataAdapter2 != null) {
                moreDataAdapter2.notifyDataSetChanged();
            }
            for (int i = 0; i < moreDataList3.size(); i++) {
                moreDataList3.get(i).setSelect(false);
            }
            if (moreDataAdapter3 != null) {
                moreDataAdapter3.notifyDataSetChanged();
            }
            for (int i = 0; i < moreDataList4.size(); i++) {
                moreDataList4.get(i).setSelect(false);
            }
            if (moreDataAdapter4 != null) {
                moreDataAdapter4.notifyDataSetChanged();
            }
            for (int i = 0; i < moreDataList5.size(); i++) {
                moreDataList5.get(i).setSelect(false);
            }
            if (moreDataAdapter5 != null) {
                moreDataAdapter5.notifyDataSetChanged();
            }
        }
    }
}
