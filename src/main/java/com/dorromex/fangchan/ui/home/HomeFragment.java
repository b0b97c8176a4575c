/*
 * Runs the home screen of a listing app: a carousel and news strip from the top-section request,
 * three listing-type tabs, five filter popups and a paged list of listings. HomePresenter loads
 * the top section and the search pages, SearchFilterPresenter loads the filter options, and both
 * answer through this fragment's view methods. Every getSearchList call sends the shared
 * filterBean, page and houseType; apart from load-more, each caller first sets page to 1 and edits
 * or replaces filterBean. Each popup keeps its choices as select flags in fragment-level lists,
 * which its inner adapters draw and its confirm button copies into filterBean. Location results
 * travel over EventBus into preferences and end in a dialog that offers to switch the user's city.
 */
package com.dorromex.fangchan.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.location.LocationBean;
import com.dorromex.fangchan.location.LocationHelper;
import com.dorromex.fangchan.ui.home.bean.DistanceBean;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HomeTopBean;
import com.dorromex.fangchan.ui.home.bean.HouseBean;
import com.dorromex.fangchan.ui.home.bean.LunboBean;
import com.dorromex.fangchan.ui.home.bean.MoreFilterBean;
import com.dorromex.fangchan.ui.home.bean.NewsBean;
import com.dorromex.fangchan.ui.home.bean.OrderByBean;
import com.dorromex.fangchan.ui.home.bean.PriceBean;
import com.dorromex.fangchan.ui.home.bean.PriceDataBean;
import com.dorromex.fangchan.ui.home.bean.RegionBean;
import com.dorromex.fangchan.ui.home.bean.UnitTypeBean;
import com.dorromex.fangchan.ui.home.contract.HomeContract;
import com.dorromex.fangchan.ui.home.contract.SearchFilterContract;
import com.dorromex.fangchan.ui.home.presenter.HomePresenter;
import com.dorromex.fangchan.ui.home.presenter.SearchFilterPresenter;
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.Constants;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.PreferencesUtils;
import com.dorromex.fangchan.util.SizeUtils;
import com.dorromex.fangchan.util.ToastUtil;
import com.dorromex.fangchan.util.XImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment implements HomeContract.View, SearchFilterContract.View, OnLoadMoreListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Carousel at the top of the screen. setBanner configures and restarts it each time showData
     * delivers carousel entries.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.location_ly)
    LinearLayout locationLy;

    /**
     * The three listing-type tabs. Each click handler sets houseType to 1, 2 or 3 and styles its
     * own tab as chosen: highlight color, 20sp text and a visible underline. It styles the other
     * two as not chosen, with 18sp text and their underlines gone.
     */
    @BindView(R.id.new_house_chb)
    CheckBox newHouseChb;
    @BindView(R.id.office_chb)
    CheckBox officeChb;
    @BindView(R.id.shop_chb)
    CheckBox shopChb;

    @BindView(R.id.new_house_chb_line)
    View newHouseChbLine;
    @BindView(R.id.office_chb_line)
    View officeChbLine;
    @BindView(R.id.shop_chb_line)
    View shopChbLine;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;

    @BindView(R.id.house_recycler)
    RecyclerView houseRecycler;

    /**
     * Every filter popup collapses this bar before it shows, so the sort bar is at a known height
     * when the popup offset is worked out.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    /**
     * The measured heights of these three bars, plus 40dp and the status bar height, give the
     * vertical offset at which each filter popup is placed.
     */
    @BindView(R.id.ll_menu_container)
    LinearLayout ll_menu_container;
    @BindView(R.id.ll_top_search)
    LinearLayout ll_top_search;
    @BindView(R.id.ll_sort_container)
    LinearLayout ll_sort_container;

    /**
     * One of the five filter tabs in houseFilterRg. Checking a tab builds and shows its popup, and
     * unchecking it dismisses that popup. Each popup's dismiss listener unchecks its tab again, so
     * the same tab can be tapped later to reopen it.
     */
    @BindView(R.id.order_filter_rb)
    RadioButton orderFilterRb;

    /**
     * Pull-to-refresh around the whole screen. A pull reloads the top section, and refreshHouse
     * then resets the listing tab and filters.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Wraps the listing list. Pull-to-refresh is turned off and load-more is on, and the load-more
     * gesture lands in onLoadMore.
     */
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    /**
     * Backdrop shown while any filter popup is open; each popup's dismiss listener hides it again.
     */
    @BindView(R.id.bg_ly)
    LinearLayout bgLy;

    @BindView(R.id.type_filter_rb)
    RadioButton typeFilterRb;
    /**
     * Window of the unit-type popup. This field and mPopupWindow1 to mPopupWindow4 are replaced by
     * a new window each time their tab is checked.
     */
    PopupWindow mPopupWindow;

    @BindView(R.id.more_filter_rb)
    RadioButton moreFilterRb;

    @BindView(R.id.price_filter_rb)
    RadioButton priceFilterRb;

    @BindView(R.id.area_filter_rb)
    RadioButton areaFilterRb;

    @BindView(R.id.house_filter_rg)
    RadioGroup houseFilterRg;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.more_ly)
    LinearLayout moreLy;
    @BindView(R.id.house_map_ly)
    LinearLayout houseMapLy;


    private Unbinder unbinder;

    /**
     * Loads the top section and the listing pages; answers come back through showData,
     * showHouseData, onEmpty and onError.
     */
    HomeContract.Presenter presenter;
    /**
     * Loads the option lists for the filter popups; answers come back through showUnitTypeData,
     * showPriceData, showMoreFilterData and the showRegionData methods.
     */
    SearchFilterContract.Presenter filterPresenter;

    /**
     * Carousel entries are kept so that a banner click at position n can read the link, status and
     * id of entry n. setBanner's image list is built from the same entries in the same order, so
     * the positions match.
     */
    List<LunboBean> bannerBeanList = new ArrayList<>();
    List<NewsBean> newsBeanList = new ArrayList<>();
    /**
     * Sort options built from the filter_order array. Each entry's order equals its index, and
     * entry 0 starts out selected.
     */
    List<OrderByBean> orderByBeanList = new ArrayList<>();
    List<UnitTypeBean> unitTypeBeanList = new ArrayList<>();

    /**
     * priceList1 holds the first group from showPriceData, shown for priceType 1 (total price).
     * priceList2 holds the second group, shown for priceType 2 (unit price).
     */
    List<PriceDataBean> priceList1 = new ArrayList<>();
    List<PriceDataBean> priceList2 = new ArrayList<>();

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int SELECT_CITY = 1;

    private String mParam1;
    private String mParam2;
    private NewsAdapter newsAdapter;
    OrderAdapter orderAdapter;
    PopupWindow mPopupWindow1;
    UnitTypeAdapter unitTypeAdapter;
    PriceAdapter priceAdapter;
    PriceAdapter2 priceAdapter2;
    private RecyclerView priceRecycler;
    private RecyclerView priceRecycler2;
    PopupWindow mPopupWindow2;
    PopupWindow mPopupWindow3;
    /**
     * Picks which price group the price popup's confirm sends: 1 for total price, 2 for unit
     * price. It keeps its value between openings of the popup.
     */
    int priceType = 1;
    /**
     * Listing type sent with every search: 1 for 新房, 2 for 商铺, 3 for 写字楼, as the tab handlers set
     * it.
     */
    int houseType = 1;
    private MoreAdapter moreAdapter;
    /**
     * Groups of the more-filter popup as last delivered by showMoreFilterData.
     */
    List<MoreFilterBean> moreFilterBeanList = new ArrayList<>();
    private MoreDataAdapter moreDataAdapter1;
    private MoreDataAdapter moreDataAdapter2;
    private MoreDataAdapter moreDataAdapter3;
    private MoreDataAdapter moreDataAdapter4;
    private MoreDataAdapter moreDataAdapter5;
    /**
     * Option copies for the five more-filter groups. A group of type 0 to 4 maps to list 1 to 5.
     * The more popup's confirm reads the select flags stored here.
     */
    List<MoreFilterBean.MoreData> moreDataList1 = new ArrayList<>();
    List<MoreFilterBean.MoreData> moreDataList2 = new ArrayList<>();
    List<MoreFilterBean.MoreData> moreDataList3 = new ArrayList<>();
    List<MoreFilterBean.MoreData> moreDataList4 = new ArrayList<>();
    List<MoreFilterBean.MoreData> moreDataList5 = new ArrayList<>();


    /**
     * rootList is the first column of the region popup, built from root_array with ids root0,
     * root1 and so on. distanceList pairs each distance name with its value.
     */
    List<RegionBean> rootList = new ArrayList<>();
    List<DistanceBean> distanceList = new ArrayList<>();
    /**
     * areaList1 is the second region column, filled by showRegionData. areaList2 is the third
     * column, filled by showRegionData2.
     */
    List<RegionBean> areaList1 = new ArrayList<>();
    List<RegionBean> areaList2 = new ArrayList<>();


    RecyclerView areaRecycler1;
    RecyclerView areaRecycler2;
    RecyclerView areaRecycler3;
    Area1Adapter area1Adapter;
    Area2Adapter area2Adapter;
    Area3Adapter area3Adapter;
    PopupWindow mPopupWindow4;
    RecyclerView distanceRecycler;
    DistanceAdapter distanceAdapter;
    RecyclerView typeRecycler;
    /**
     * Rows shown in the listing list. Page 1 replaces them and later pages are appended.
     */
    private List<HouseBean> houseBeanList = new ArrayList<>();
    private HouseAdapter adapter;
    /**
     * One-based page of the last search request. onLoadMore raises it, and onError lowers it again
     * after a failed load-more.
     */
    private int page = 1;
    /**
     * Number of rows held after the last showHouseData. onLoadMore compares it with page * 10.
     */
    private int current = 0;
    /**
     * Search conditions shared by every getSearchList call. Each popup's confirm writes its own
     * fields and keeps the rest, so conditions pile up. They are cleared only when refreshHouse or
     * a city picked in onActivityResult replaces the object.
     */
    FilterBean filterBean = new FilterBean();


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so the system can restore them when it recreates the
        // fragment.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered here and unregistered in onDestroy, so a view made again does not register
        // twice. Both onMessageEvent handlers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields. Every view access below depends on this running first.
        unbinder = ButterKnife.bind(this, view);

        // Both presenters are attached before any request, because their answers are delivered
        // back to this fragment through the view methods.
        presenter = new HomePresenter(getActivity());
        presenter.attachView(this);

        filterPresenter = new SearchFilterPresenter(getActivity());
        filterPresenter.attachView(this);

        // The cached user decides the city for the top section; when that city is empty, 上海 is
        // used instead.
        UserInfoBean user = AccountUtils.getUser(getActivity());

        String city = user.getUser_city();
        if (EmptyUtils.isNotEmpty(city)) {
            presenter.getTopInfo(city);
        } else {
            presenter.getTopInfo("上海");
        }


        // A pull reloads the top section for the current user city, with 上海 as the fallback.
        // refreshHouse then resets the listing type and filters and reloads page 1.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                UserInfoBean user = AccountUtils.getUser(getActivity());
                String city = user.getUser_city();

                if (EmptyUtils.isNotEmpty(city)) {
                    presenter.getTopInfo(city);

                } else {
                    presenter.getTopInfo("上海");
                }
                refreshHouse();
            }
        });

        // Seeds the shared filter with the user's city. When that is empty, it uses 上海 and also
        // shows 上海 on the location label.
        String user_city = AccountUtils.getUser(getActivity()).getUser_city();
        if (EmptyUtils.isNotEmpty(user_city)) {
            filterBean.setCity(user_city);
        } else {
            filterBean.setCity("上海");
            locationTv.setText("上海");
        }
        page = 1;
        presenter.getSearchList(page, filterBean, houseType);

        // Starts a location lookup. The LocationBean handler below stores a result in preferences
        // and posts ON_RESULT, which leads to refreshLocation and the city-switch dialog.
        LocationHelper.getInstance().getLocation(getContext());

        // The news strip scrolls sideways. Its adapter reads newsBeanList, which showData refills.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newsRecycler.setLayoutManager(manager);
        newsAdapter = new NewsAdapter(newsBeanList);
        newsAdapter.bindToRecyclerView(newsRecycler);
        newsRecycler.setAdapter(newsAdapter);
        // Taps on news items do nothing.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // 新房
        newHouseChb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to 新房 reloads the more-filter groups for this type and restarts the
                // list at page 1. The city goes back into filterBean from the user, or 上海, while
                // all other filter fields stay as they were.
                houseType = 1;
                showNewHouseTab();

                filterPresenter.getMoreFilterInfo(houseType);

                page = 1;
                UserInfoBean user = AccountUtils.getUser(getActivity());
                String city = user.getUser_city();
                filterBean.setCity(EmptyUtils.isNotEmpty(city) ? city : "上海");
                presenter.getSearchList(page, filterBean, houseType);
            }
        });
        // 商铺
        shopChb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the 新房 tab with houseType 2, but the tab styling is done inline
                // here.
                shopChb.setChecked(true);
                houseType = 2;
                shopChb.setTextColor(Color.parseColor("#EE2E27"));
                shopChb.setTextSize(20f);
                shopChbLine.setVisibility(View.VISIBLE);

                newHouseChb.setChecked(false);
                newHouseChb.setTextColor(Color.parseColor("#232121"));
                newHouseChb.setTextSize(18f);
                newHouseChbLine.setVisibility(View.GONE);

                officeChb.setChecked(false);
                officeChb.setTextColor(Color.parseColor("#232121"));
                officeChb.setTextSize(18f);
                officeChbLine.setVisibility(View.GONE);

                filterPresenter.getMoreFilterInfo(houseType);

                page = 1;
                UserInfoBean user = AccountUtils.getUser(getActivity());
                String city = user.getUser_city();
                filterBean.setCity(EmptyUtils.isNotEmpty(city) ? city : "上海");
                presenter.getSearchList(page, filterBean, houseType);
            }
        });
        // 写字楼
        officeChb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the other tabs with houseType 3 (写字楼).
                officeChb.setChecked(true);
                houseType = 3;
                officeChb.setTextColor(Color.parseColor("#EE2E27"));
                officeChb.setTextSize(20f);
                officeChbLine.setVisibility(View.VISIBLE);

                newHouseChb.setChecked(false);
                newHouseChb.setTextColor(Color.parseColor("#232121"));
                newHouseChb.setTextSize(18f);
                newHouseChbLine.setVisibility(View.GONE);

                shopChb.setChecked(false);
                shopChb.setTextColor(Color.parseColor("#232121"));
                shopChb.setTextSize(18f);
                shopChbLine.setVisibility(View.GONE);

                filterPresenter.getMoreFilterInfo(houseType);

                page = 1;
                UserInfoBean user = AccountUtils.getUser(getActivity());
                String city = user.getUser_city();
                filterBean.setCity(EmptyUtils.isNotEmpty(city) ? city : "上海");
                presenter.getSearchList(page, filterBean, houseType);
            }
        });

        // The root column and the distance list come from string arrays. distance_value_array must
        // be at least as long as distance_array, since both are read at index i below.
        String[] rootStr = getResources().getStringArray(R.array.root_array);
        String[] distanceStr = getResources().getStringArray(R.array.distance_array);
        String[] distanceValueStr = getResources().getStringArray(R.array.distance_value_array);

        // The ids follow position. Area1Adapter treats root0 as the entry that opens the two
        // region columns and every other id as the one that opens the distance list.
        for (int i = 0; i < rootStr.length; i++) {
            RegionBean regionBean = new RegionBean();
            regionBean.setRegion_name(rootStr[i]);
            regionBean.setId("root" + i);
            regionBean.setSelect(false);
            rootList.add(regionBean);
        }

        for (int i = 0; i < distanceStr.length; i++) {
            DistanceBean distanceBean = new DistanceBean();
            distanceBean.setName(distanceStr[i]);
            distanceBean.setValue(distanceValueStr[i]);
            distanceBean.setSelect(false);
            distanceList.add(distanceBean);
        }

        // Checking the region tab builds and shows its popup. Unchecking it dismisses the popup if
        // one was ever built.
        areaFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showRegionFilter();
                } else {
                    if (mPopupWindow4 != null) {
                        mPopupWindow4.dismiss();
                    }
                }
            }
        });

        // The price, unit-type and more-filter options are all requested up front, so their lists
        // are filled before a popup first opens.
        filterPresenter.getPriceInfo();

        priceFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showPrice();
                } else {
                    if (mPopupWindow3 != null) {
                        mPopupWindow3.dismiss();
                    }
                }
            }
        });

        filterPresenter.getUnitType();
        typeFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showUnitType();
                } else {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });

        filterPresenter.getMoreFilterInfo(houseType);
        moreFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showMoreFilter();
                } else {
                    if (mPopupWindow2 != null) {
                        mPopupWindow2.dismiss();
                    }
                }
            }
        });

        // The list is cleared first so the sort options are not appended twice if the view is
        // created again. Entry i gets order i, and entry 0 starts selected.
        orderByBeanList.clear();
        String[] orderStr = getResources().getStringArray(R.array.filter_order);
        for (int i = 0; i < orderStr.length; i++) {
            OrderByBean orderByBean = new OrderByBean();
            orderByBean.setName(orderStr[i]);
            orderByBean.setOrder(i);
            if (i == 0) {
                orderByBean.setSelect(true);
            } else {
                orderByBean.setSelect(false);
            }
            orderByBeanList.add(orderByBean);
        }

        orderFilterRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showOrderBy();
                } else {
                    if (mPopupWindow1 != null) {
                        mPopupWindow1.dismiss();
                    }
                }
            }
        });


        // The adapter is bound to houseRecycler, which the library needs before setEmptyView in
        // showHouseData can attach the empty layout.
        houseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HouseAdapter(houseBeanList);
        adapter.bindToRecyclerView(houseRecycler);


        houseRecycler.setAdapter(adapter);

        // Only load-more is enabled on this layout; refreshing the whole screen belongs to
        // smartRefresh.
        smartRefreshView.setOnLoadMoreListener(this);
        smartRefreshView.setEnableRefresh(false);
        smartRefreshView.setEnableLoadMore(true);

        // Applies the user city again when there is one, then requests page 1 of the listings.
        UserInfoBean user1 = AccountUtils.getUser(getActivity());
        String user_city1 = user1.getUser_city();
        if (EmptyUtils.isNotEmpty(user_city1)) {
            filterBean.setCity(user_city1);
        }
        page = 1;
        presenter.getSearchList(page, filterBean, houseType);

        // A row tap opens the detail screen with that row's name and id. The position indexes
        // houseBeanList, which is the list the adapter shows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("houseName", houseBeanList.get(position).getXiaoqum());
                intent.putExtra("houseId", houseBeanList.get(position).getId());
                intent.setClass(getActivity(), HouseDetailActivity.class);
                startActivity(intent);
            }
        });


        return view;
    }

    /**
     * Returns to the 新房 tab, reloads its more-filter groups and sends page 1 with a fresh filter.
     * The pull-to-refresh listener calls this after reloading the top section.
     */
    private void refreshHouse() {
        newHouseChb.setChecked(true);
        houseType = 1;
        newHouseChb.setTextColor(Color.parseColor("#EE2E27"));
        newHouseChb.setTextSize(20f);
        newHouseChbLine.setVisibility(View.VISIBLE);

        shopChb.setChecked(false);
        shopChb.setTextColor(Color.parseColor("#232121"));
        shopChb.setTextSize(18f);
        shopChbLine.setVisibility(View.GONE);

        officeChb.setChecked(false);
        officeChb.setTextColor(Color.parseColor("#232121"));
        officeChb.setTextSize(18f);
        officeChbLine.setVisibility(View.GONE);

        filterPresenter.getMoreFilterInfo(houseType);

        page = 1;
        // A new FilterBean drops every chosen filter; only the user's city, or the default city, is
        // put back.
        filterBean = new FilterBean();
        UserInfoBean user = AccountUtils.getUser(getActivity());
        String city = user.getUser_city();
        filterBean.setCity(EmptyUtils.isNotEmpty(city) ? city : "上海");
        presenter.getSearchList(page, filterBean, houseType);
    }


    /**
     * Handles the location outcome posted on the bus. A failure shows a toast, and a result
     * re-reads the stored location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST event) {
        switch (event) {
            case ON_FAILED:
                ToastUtil.showToast("定位失败");
                break;
            case ON_RESULT:
                refreshLocation();
                break;
        }
    }

    // 刷新定位
    private void refreshLocation() {
        // Reads back what the LocationBean handler stored. The label update is guarded because the
        // fragment registers in onCreate, so an event can arrive before onCreateView has bound
        // locationTv.
        String city = PreferencesUtils.getString(getActivity(), "City");
        String lat = PreferencesUtils.getString(getActivity(), "Lat");
        String lng = PreferencesUtils.getString(getActivity(), "Lng");
        if (locationTv != null) {
            if (EmptyUtils.isNotEmpty(city)) {
                locationTv.setText(city);
            }
        }
        // Any non-empty located city, even the one already in use, asks the user whether to
        // switch.
        if (EmptyUtils.isNotEmpty(city))
            showCityDialog(city, lat, lng);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean event) {
        // Stores latitude, longitude, city and the joined province + city + district text in
        // preferences. It then posts ON_RESULT, so refreshLocation reads them back on the main
        // thread.
        if (event != null) {
            String province = event.getProvince();
            String city = event.getCity();
            String district = event.getDistrict();
            PreferencesUtils.putString(getActivity(), "Lat", String.valueOf(event.getLatitude()));
            PreferencesUtils.putString(getActivity(), "Lng", String.valueOf(event.getLongitude()));
            PreferencesUtils.putString(getActivity(), "City", event.getCity());
            PreferencesUtils.putString(getActivity(), "ShortAddress", province + city + district);

            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_RESULT);
        }

    }

    /**
     * On 切换, the located city and coordinates are saved into the cached user, the filter city is
     * updated, and page 1 and the top section are reloaded. 取消 only closes the dialog.
     */
    private void showCityDialog(String city, String lat, String lng) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage("检测到当前城市为" + city + ",是否需要切换");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("切换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserInfoBean user = AccountUtils.getUser(getActivity());
                user.setUser_city(city);
                user.setUser_lat(String.valueOf(lat));
                user.setUser_lng(String.valueOf(lng));
                AccountUtils.saveUserCache(getActivity(), user);
                String user_city = AccountUtils.getUser(getActivity()).getUser_city();
                if (EmptyUtils.isNotEmpty(user_city)) {
                    filterBean.setCity(user_city);
                }
                page = 1;
                presenter.getSearchList(page, filterBean, houseType);
                presenter.getTopInfo(user_city);
            }
        });
        dialog.show();
    }

    /**
     * 设置区域选择框的位置
     */
    private void showRegionFilter() {
        // Collapses the app bar and shows the backdrop, then builds a new popup from filter_area
        // each time the tab is checked.
        appBarLayout.setExpanded(false);
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow4 = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_area, null);
        mPopupWindow4.setContentView(view);
        mPopupWindow4.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow4.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        mPopupWindow4.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        getActivity().getWindow().setAttributes(lp);
        // Focusable plus outside-touchable means a touch outside the popup or the back key closes
        // it, and closing runs the dismiss listener below.
        mPopupWindow4.setFocusable(true);
        mPopupWindow4.setTouchable(true);
        mPopupWindow4.setOutsideTouchable(true);
        // Placed at the top of the screen and shifted down by the sort, menu and search bar
        // heights, 40dp and the status bar. Example: bars of 120, 200 and 150 px, 40dp as 120 px
        // and a 72 px status bar give y = 662.
        mPopupWindow4.showAtLocation(areaFilterRb, Gravity.TOP, 0, ll_sort_container.getMeasuredHeight() +
                ll_menu_container.getMeasuredHeight() + ll_top_search.getMeasuredHeight() + SizeUtils.dp2px(40) + getStatusBarHeight(getContext()));
        // On dismissal, restores alpha to 1, hides the backdrop and unchecks the region tab, so a
        // later tap checks it again and reopens the popup.
        mPopupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                bgLy.setVisibility(View.GONE);
                areaFilterRb.setChecked(false);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView sure_tv = mPopupWindow4.getContentView().findViewById(R.id.sure_tv);
        LinearLayout resetLy = mPopupWindow4.getContentView().findViewById(R.id.reset_ly);
        // The views are looked up in the new content view. The fields keep them so that the
        // adapters and the select helpers reach the popup that is currently shown.
        distanceRecycler = mPopupWindow4.getContentView().findViewById(R.id.distance_recycler);
        areaRecycler1 = mPopupWindow4.getContentView().findViewById(R.id.area1_recycler);
        areaRecycler2 = mPopupWindow4.getContentView().findViewById(R.id.area2_recycler);
        areaRecycler3 = mPopupWindow4.getContentView().findViewById(R.id.area3_recycler);

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler1.setLayoutManager(manager1);
        // The adapters are built over fragment-level lists, so choices made in an earlier popup
        // still show in a new one.
        area1Adapter = new Area1Adapter(rootList);
        area1Adapter.bindToRecyclerView(areaRecycler1);
        areaRecycler1.setAdapter(area1Adapter);
        area1Adapter.notifyDataSetChanged();

        LinearLayoutManager manager0 = new LinearLayoutManager(getActivity());
        manager0.setOrientation(LinearLayoutManager.VERTICAL);
        distanceRecycler.setLayoutManager(manager0);
        distanceAdapter = new DistanceAdapter(distanceList);
        distanceAdapter.bindToRecyclerView(distanceRecycler);
        distanceRecycler.setAdapter(distanceAdapter);
        distanceAdapter.notifyDataSetChanged();
        distanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler2.setLayoutManager(manager2);
        area2Adapter = new Area2Adapter(areaList1);
        area2Adapter.bindToRecyclerView(areaRecycler2);
        areaRecycler2.setAdapter(area2Adapter);
        area2Adapter.notifyDataSetChanged();
        area2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler3.setLayoutManager(manager3);
        area3Adapter = new Area3Adapter(areaList2);
        area3Adapter.bindToRecyclerView(areaRecycler3);
        areaRecycler3.setAdapter(area3Adapter);
        area3Adapter.notifyDataSetChanged();
        area2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        // Confirm copies the current choices into filterBean. The last selected distance value
        // becomes scope, and the selected second-column id becomes city. The selected third-column
        // ids are joined with commas into county: ids 11 and 12 give "11,12,", and no choice gives
        // an empty string.
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                for (int i = 0; i < distanceList.size(); i++) {
                    if (distanceList.get(i).isSelect()) {
                        filterBean.setScope(distanceList.get(i).getValue());
                    }
                }

                for (int i = 0; i < areaList1.size(); i++) {
                    if (areaList1.get(i).isSelect()) {
                        filterBean.setCity(areaList1.get(i).getId());
                    }
                }

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < areaList2.size(); i++) {
                    if (areaList2.get(i).isSelect()) {
                        sb.append(areaList2.get(i).getId());
                        sb.append(",");
                    }
                }

                filterBean.setCounty(sb.toString());

                presenter.getSearchList(page, filterBean, houseType);

                mPopupWindow4.dismiss();
            }
        });

        // Reset clears the second column, the third column and the distance choices, then closes
        // the popup. filterBean keeps its region values until the next confirm, and no reload is
        // sent.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setArea1SingleCheck(null);
                setAreaThirdCheck(null);
                setDistanceSingleCheck(null);
                mPopupWindow4.dismiss();
            }
        });
    }

    /**
     * 区域第一列设置单选
     *
     * @param id
     */
    private void setRootSingleCheck(String id) {
        // Single choice: only the entry with this id stays selected. id must not be null.
        // Redrawing area1Adapter also switches which columns are visible, because its convert does
        // that.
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

    /**
     * 区域第二列设置单选
     *
     * @param id
     */
    private void setArea1SingleCheck(String id) {
        // A null or empty id clears every choice in the second column.
        if (EmptyUtils.isNotEmpty(id)) {
            for (int i = 0; i < areaList1.size(); i++) {
                if (id.equals(areaList1.get(i).getId())) {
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

    /**
     * Treats a full page as 10 rows. On page 1 with 10 rows held, it asks for page 2; with 7 rows
     * the last page was short, so the spinner just stops. page is raised before the request, and
     * onError lowers it if the request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (current < page * 10) {
            smartRefreshView.finishLoadMore();
        } else {
            page++;
            presenter.getSearchList(page, filterBean, houseType);
        }
    }

    /**
     * 设置距离单选
     *
     * @param name
     */
    private void setDistanceSingleCheck(String name) {
        // Matches by display name; a null or empty name clears every distance choice.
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

    /**
     * 区域第三列设置单选
     *
     * @param regionBean
     */
    private void setAreaThirdCheck(RegionBean regionBean) {
        // Entry 0 excludes the rest, and the other entries combine. Tapping entry 0 selects it and
        // clears all later entries. Tapping entry 2 selects it and clears only entry 0, so after
        // tapping entries 1 and 2 both stay selected. regionBean's id must not be null.
        if (regionBean != null) {
            boolean first = false;
            for (int i = 0; i < areaList2.size(); i++) {
                if (regionBean.getId().equals(areaList2.get(i).getId())) {
                    if (i == 0) {
                        first = true;
                    }
                    areaList2.get(i).setSelect(true);
                } else {
                    if (first) {
                        areaList2.get(i).setSelect(false);
                    } else {
                        areaList2.get(0).setSelect(false);
                    }
                }
            }
        } else {
            // A null bean clears every third-column choice.
            for (int i = 0; i < areaList2.size(); i++) {
                areaList2.get(i).setSelect(false);
            }
        }
        if (area3Adapter != null) {
            area3Adapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置要筛选的更多筛选列表
     */
    private void showMoreFilter() {
        // Same popup setup as the region popup, with filter_more as the content.
        appBarLayout.setExpanded(false);
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow2 = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_more, null);
        mPopupWindow2.setContentView(view);
        mPopupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        getActivity().getWindow().setAttributes(lp);
        mPopupWindow2.setFocusable(true);
        mPopupWindow2.setTouchable(true);
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.showAtLocation(moreFilterRb, Gravity.TOP, 0, ll_sort_container.getMeasuredHeight() + ll_menu_container.getMeasuredHeight() + ll_top_search.getMeasuredHeight() + SizeUtils.dp2px(40) + getStatusBarHeight(getContext()));
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                bgLy.setVisibility(View.GONE);
                moreFilterRb.setChecked(false);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView sure_tv = mPopupWindow2.getContentView().findViewById(R.id.sure_tv);
        LinearLayout resetLy = mPopupWindow2.getContentView().findViewById(R.id.reset_ly);
        // One row per group. MoreAdapter fills the five option lists and attaches a nested grid
        // for each group.
        RecyclerView moreRecycler = mPopupWindow2.getContentView().findViewById(R.id.more_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        moreRecycler.setLayoutManager(manager);
        moreAdapter = new MoreAdapter(moreFilterBeanList);
        moreAdapter.bindToRecyclerView(moreRecycler);
        moreRecycler.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();

        // Confirm writes each group's selected option into its field. Groups 1 to 4 send their
        // lxid as area, type, features and status, and group 5 sends its v value as house time. A
        // group with nothing selected leaves its field as it was.
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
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
                presenter.getSearchList(page, filterBean, houseType);

                mPopupWindow2.dismiss();

            }
        });

        // Reset clears all five groups and nulls the matching filterBean fields, but sends no
        // reload.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMoreDataSingleCheck(null, 0);
                filterBean.setArea(null);
                filterBean.setType(null);
                filterBean.setFeatures(null);
                filterBean.setStatus(null);
                filterBean.setHouseTime(null);
                mPopupWindow2.dismiss();
            }
        });
    }

    /**
     * 设置显示价格区间
     */
    private void showPrice() {
        // Same popup setup with filter_price as the content.
        appBarLayout.setExpanded(false);
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow3 = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_price, null);
        mPopupWindow3.setContentView(view);
        mPopupWindow3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        getActivity().getWindow().setAttributes(lp);
        mPopupWindow3.setFocusable(true);
        mPopupWindow3.setTouchable(true);
        mPopupWindow3.setOutsideTouchable(true);
        mPopupWindow3.showAtLocation(priceFilterRb, Gravity.TOP, 0, ll_sort_container.getMeasuredHeight() + ll_menu_container.getMeasuredHeight() + ll_top_search.getMeasuredHeight() + SizeUtils.dp2px(40) + getStatusBarHeight(getContext()));
        mPopupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                bgLy.setVisibility(View.GONE);
                priceFilterRb.setChecked(false);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView sure_tv = mPopupWindow3.getContentView().findViewById(R.id.sure_tv);
        RadioGroup typeRg = mPopupWindow3.getContentView().findViewById(R.id.type_rg);
        RadioButton typeRb1 = mPopupWindow3.getContentView().findViewById(R.id.type_rb1);
        RadioButton typeRb2 = mPopupWindow3.getContentView().findViewById(R.id.type_rb2);
        EditText fromEt = mPopupWindow3.getContentView().findViewById(R.id.from_et);
        EditText toEt = mPopupWindow3.getContentView().findViewById(R.id.to_et);

        // Switching between total and unit price sets priceType, the hints and which grid is
        // visible. The grid fields are null until the first lookups further down have run, hence
        // the checks.
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == typeRb1.getId()) {
                    priceType = 1;
                    fromEt.setHint("最低总价");
                    toEt.setHint("最高总价");
                    if (priceRecycler != null) {
                        priceRecycler.setVisibility(View.VISIBLE);
                    }
                    if (priceRecycler2 != null) {
                        priceRecycler2.setVisibility(View.GONE);
                    }
                } else if (i == typeRb2.getId()) {
                    priceType = 2;
                    fromEt.setHint("最低单价");
                    toEt.setHint("最高单价");
                    if (priceRecycler != null) {
                        priceRecycler.setVisibility(View.GONE);
                    }
                    if (priceRecycler2 != null) {
                        priceRecycler2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        LinearLayout resetLy = mPopupWindow3.getContentView().findViewById(R.id.reset_ly);
        // Confirm sends the typed bounds as text, plus the lxid of the selected option in the
        // group that matches priceType, or an empty id if none is selected. Example: priceType 2,
        // one unit-price option chosen and 1 to 3 typed give moneytype "2", that lxid, minmoney
        // "1" and maxmoney "3".
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                String minmoney = fromEt.getText().toString();
                String maxmoney = toEt.getText().toString();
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

                filterBean.setMinmoney(minmoney);
                filterBean.setMaxmoney(maxmoney);
                presenter.getSearchList(page, filterBean, houseType);
                mPopupWindow3.dismiss();
            }
        });

        // Reset empties both fields, goes back to total price and clears both grids. filterBean
        // keeps its price fields until the next confirm, and no reload is sent.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromEt.setText(null);
                toEt.setText(null);
                typeRb1.setChecked(true);
                setSinglePriceCheck(null);
                setSinglePriceCheck2(null);
                mPopupWindow3.dismiss();
            }
        });

        // Four-column grids over the price lists. They are rebuilt on each opening, so choices are
        // kept in the lists, not in the views.
        priceRecycler = mPopupWindow3.getContentView().findViewById(R.id.price_recycler);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        priceRecycler.setLayoutManager(manager);
        priceAdapter = new PriceAdapter(priceList1);
        priceAdapter.bindToRecyclerView(priceRecycler);
        priceRecycler.setAdapter(priceAdapter);

        priceRecycler2 = mPopupWindow3.getContentView().findViewById(R.id.price_recycler2);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 4);
        priceRecycler2.setLayoutManager(manager1);
        priceAdapter2 = new PriceAdapter2(priceList2);
        priceAdapter2.bindToRecyclerView(priceRecycler2);
        priceRecycler2.setAdapter(priceAdapter2);
        // A rebuilt popup shows the price type that confirm will send.
        if (priceType == 2) {
            typeRb2.setChecked(true);
        }
    }

    /**
     * At most one total-price option stays selected, matched by lxid; null clears them all. The
     * bean's lxid must not be null, and priceAdapter must already exist, so this is only called
     * from an open price popup.
     */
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

    /**
     * Same single-choice rule for the unit-price group. It redraws priceAdapter2, which must
     * already exist.
     */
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


    /**
     * 设置要筛选的户型列表
     */
    private void showUnitType() {
        // Same popup setup with filter_unit_type as the content.
        appBarLayout.setExpanded(false);
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_unit_type, null);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(typeFilterRb, Gravity.TOP, 0, ll_sort_container.getMeasuredHeight() + ll_menu_container.getMeasuredHeight() + ll_top_search.getMeasuredHeight() + SizeUtils.dp2px(40) + getStatusBarHeight(getContext()));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                bgLy.setVisibility(View.GONE);
                typeFilterRb.setChecked(false);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView sure_tv = mPopupWindow.getContentView().findViewById(R.id.sure_tv);
        LinearLayout resetLy = mPopupWindow.getContentView().findViewById(R.id.reset_ly);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Joins the selected unit-type ids with commas. If any selected option's name
                // contains 不限, the result is empty and the loop stops. Example: ids 2 and 3 give
                // "2,3,", while 不限 together with 2 gives "".
                String typeIds = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < unitTypeBeanList.size(); i++) {
                    if (unitTypeBeanList.get(i).isSelect()) {
                        String lxming = unitTypeBeanList.get(i).getLxming();
                        if (lxming.contains("不限")) {
                            typeIds = "";
                            break;
                        } else {
                            sb.append(unitTypeBeanList.get(i).getLxid());
                            sb.append(",");
                            typeIds = sb.toString();
                        }
                    }
                }

                page = 1;
                filterBean.setDoor(typeIds);
                presenter.getSearchList(page, filterBean, houseType);
                mPopupWindow.dismiss();
            }
        });

        // Reset clears the choices and the door field, but sends no reload.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTypeCheck();
                mPopupWindow.dismiss();
            }
        });

        // Four-column grid. GridLayoutManager takes the orientation constant from
        // LinearLayoutManager, the constant used here.
        typeRecycler = mPopupWindow.getContentView().findViewById(R.id.type_recycler);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecycler.setLayoutManager(manager);
        unitTypeAdapter = new UnitTypeAdapter(unitTypeBeanList);
        unitTypeAdapter.bindToRecyclerView(typeRecycler);
        typeRecycler.setAdapter(unitTypeAdapter);
    }

    /**
     * Uses unitTypeAdapter, so it is only called from an open unit-type popup.
     */
    private void resetTypeCheck() {
        for (int i = 0; i < unitTypeBeanList.size(); i++) {
            unitTypeBeanList.get(i).setSelect(false);
        }
        filterBean.setDoor("");
        unitTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Same rule as setAreaThirdCheck: entry 0 excludes the rest, and other entries combine and
     * clear entry 0. A null bean changes no flags and only redraws.
     */
    private void setUnitTypeCheck(UnitTypeBean typeBean) {
        if (typeBean != null) {
            boolean first = false;
            for (int i = 0; i < unitTypeBeanList.size(); i++) {
                if (typeBean.getLxid().equals(unitTypeBeanList.get(i).getLxid())) {
                    if (i == 0) {
                        first = true;
                    }
                    unitTypeBeanList.get(i).setSelect(true);
                } else {
                    if (first) {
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
     * 设置排序方式
     */
    private void showOrderBy() {
        // Same popup setup with filter_order_by as the content.
        appBarLayout.setExpanded(false);
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow1 = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_order_by, null);
        mPopupWindow1.setContentView(view);
        mPopupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        getActivity().getWindow().setAttributes(lp);
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setTouchable(true);
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.showAtLocation(orderFilterRb, Gravity.TOP, 0, ll_sort_container.getMeasuredHeight() + ll_menu_container.getMeasuredHeight() + ll_top_search.getMeasuredHeight() + SizeUtils.dp2px(40) + getStatusBarHeight(getContext()));
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                bgLy.setVisibility(View.GONE);
                orderFilterRb.setChecked(false);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView sure_tv = mPopupWindow1.getContentView().findViewById(R.id.sure_tv);
        LinearLayout resetLy = mPopupWindow1.getContentView().findViewById(R.id.reset_ly);
        RecyclerView orderRecycler = mPopupWindow1.getContentView().findViewById(R.id.order_recycler);

        // A search is sent only for a non-zero order, written as sort with page 1; with entry 0
        // selected, the popup just closes. Example: entry 2 selected sends sort "2".
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderType = "";
                for (OrderByBean bean : orderByBeanList) {
                    if (bean.isSelect()) {
                        orderType = String.valueOf(bean.getOrder());
                    }
                }
                if (EmptyUtils.isNotEmpty(orderType) && !orderType.equals("0")) {
                    page = 1;
                    filterBean.setSort(orderType);
                    presenter.getSearchList(page, filterBean, houseType);
                }

                mPopupWindow1.dismiss();
            }
        });

        // Reset clears the sort and selects entry 0 again, but sends no reload.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBean.setSort("");
                setOrderSingleCheck(0);
                mPopupWindow1.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycler.setLayoutManager(manager);
        // Built over orderByBeanList, so the choice stays between openings.
        orderAdapter = new OrderAdapter(orderByBeanList);
        orderAdapter.bindToRecyclerView(orderRecycler);
        orderRecycler.setAdapter(orderAdapter);

    }

    /**
     * Copies each option into a new bean that keeps its select flag; a null list leaves the old
     * options. The popup rebuilds its adapter from this list each time it opens.
     */
    @Override
    public void showUnitTypeData(List<UnitTypeBean> unitTypeBeans) {
        if (unitTypeBeans != null) {
            unitTypeBeanList.clear();
            for (UnitTypeBean typeBean :
                    unitTypeBeans) {
                UnitTypeBean unitTypeBean = new UnitTypeBean();
                unitTypeBean.setLxid(typeBean.getLxid());
                unitTypeBean.setLxming(typeBean.getLxming());
                unitTypeBean.setSelect(typeBean.isSelect());
                unitTypeBeanList.add(unitTypeBean);
            }
        }
    }

    /**
     * Expects exactly two groups, total price first and unit price second; any other count keeps
     * the old lists. Every option starts unselected.
     */
    @Override
    public void showPriceData(List<PriceBean> priceBeans) {
        if (priceBeans != null && priceBeans.size() == 2) {
            priceList1.clear();
            priceList2.clear();

            List<PriceBean.Price> list1 = priceBeans.get(0).getData();
            List<PriceBean.Price> list2 = priceBeans.get(1).getData();
            for (PriceBean.Price bean :
                    list1) {
                PriceDataBean bean1 = new PriceDataBean();
                bean1.setLxid(bean.getLxid());
                bean1.setLxming(bean.getLxming());
                bean1.setSelect(false);
                priceList1.add(bean1);
            }

            for (PriceBean.Price bean :
                    list2) {
                PriceDataBean bean1 = new PriceDataBean();
                bean1.setLxid(bean.getLxid());
                bean1.setLxming(bean.getLxming());
                bean1.setSelect(false);
                priceList2.add(bean1);
            }
        }
    }

    @Override
    public void showMoreFilterData(List<MoreFilterBean> moreFilterBeans) {
        // A null list keeps the previous groups, but the adapter is still pointed at the list so
        // it redraws. New groups empty the five option lists, which MoreAdapter then fills from
        // them.
        if (moreFilterBeans != null) {
            // Assigns the new groups to moreAdapter's list here.
            moreFilterBeanList.clear();
            moreFilterBeanList.addAll(moreFilterBeans);
            moreDataList1.clear();
            moreDataList2.clear();
            moreDataList3.clear();
            moreDataList4.clear();
            moreDataList5.clear();
        }
        if (moreAdapter != null) {
            moreAdapter.setNewData(moreFilterBeanList);
        }
    }

    /**
     * Fills the second region column with new, unselected copies. area2Adapter is used directly,
     * so this needs the region popup to have been opened at least once.
     */
    @Override
    public void showRegionData(List<RegionBean> regionBeans) {
        if (regionBeans != null) {
            areaList1.clear();
            for (RegionBean bean :
                    regionBeans) {
                RegionBean regionBean = new RegionBean();
                regionBean.setId(bean.getId());
                regionBean.setRegion_name(bean.getRegion_name());
                regionBean.setSelect(false);
                areaList1.add(regionBean);
            }
            area2Adapter.setNewData(areaList1);
        }
    }

    /**
     * Same for the third column through area3Adapter, which the region popup creates.
     */
    @Override
    public void showRegionData2(List<RegionBean> regionBeans) {
        if (regionBeans != null) {
            areaList2.clear();
            for (RegionBean bean :
                    regionBeans) {
                RegionBean regionBean = new RegionBean();
                regionBean.setId(bean.getId());
                regionBean.setRegion_name(bean.getRegion_name());
                regionBean.setSelect(false);
                areaList2.add(regionBean);
            }
            area3Adapter.setNewData(areaList2);
        }
    }

    /**
     * Selects the option whose order equals index and clears the rest. orderAdapter must already
     * exist.
     */
    private void setOrderSingleCheck(int index) {
        for (int i = 0; i < orderByBeanList.size(); i++) {
            if (index == orderByBeanList.get(i).getOrder()) {
                orderByBeanList.get(i).setSelect(true);
            } else {
                orderByBeanList.get(i).setSelect(false);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * index picks one of the five groups (0 to 4) and makes id its only choice there, matched by
     * lxid. An empty id clears all five groups. Each adapter is notified only after MoreAdapter
     * has built it.
     */
    private void setMoreDataSingleCheck(String id, int index) {
        if (EmptyUtils.isNotEmpty(id)) {
            switch (index) {
                case 0:
                    for (int j = 0; j < moreDataList1.size(); j++) {
                        if (moreDataList1.get(j).getLxid().equals(id)) {
                            moreDataList1.get(j).setSelect(true);
                        } else {
                            moreDataList1.get(j).setSelect(false);
                        }
                    }
                    if (moreDataAdapter1 != null) {
                        moreDataAdapter1.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    for (int j = 0; j < moreDataList2.size(); j++) {
                        if (moreDataList2.get(j).getLxid().equals(id)) {
                            moreDataList2.get(j).setSelect(true);
                        } else {
                            moreDataList2.get(j).setSelect(false);
                        }
                    }
                    if (moreDataAdapter2 != null) {
                        moreDataAdapter2.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    for (int j = 0; j < moreDataList3.size(); j++) {
                        if (moreDataList3.get(j).getLxid().equals(id)) {
                            moreDataList3.get(j).setSelect(true);
                        } else {
                            moreDataList3.get(j).setSelect(false);
                        }
                    }
                    if (moreDataAdapter3 != null) {
                        moreDataAdapter3.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    for (int j = 0; j < moreDataList4.size(); j++) {
                        if (moreDataList4.get(j).getLxid().equals(id)) {
                            moreDataList4.get(j).setSelect(true);
                        } else {
                            moreDataList4.get(j).setSelect(false);
                        }
                    }
                    if (moreDataAdapter4 != null) {
                        moreDataAdapter4.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    for (int j = 0; j < moreDataList5.size(); j++) {
                        if (moreDataList5.get(j).getLxid().equals(id)) {
                            moreDataList5.get(j).setSelect(true);
                        } else {
                            moreDataList5.get(j).setSelect(false);
                        }
                    }
                    if (moreDataAdapter5 != null) {
                        moreDataAdapter5.notifyDataSetChanged();
                    }
                    break;
            }

        } else {
            for (int j = 0; j < moreDataList1.size(); j++) {
                moreDataList1.get(j).setSelect(false);
            }
            if (moreDataAdapter1 != null) {
                moreDataAdapter1.notifyDataSetChanged();
            }

            for (int j = 0; j < moreDataList2.size(); j++) {
                moreDataList2.get(j).setSelect(false);
            }
            if (moreDataAdapter2 != null) {
                moreDataAdapter2.notifyDataSetChanged();
            }

            for (int j = 0; j < moreDataList3.size(); j++) {
                moreDataList3.get(j).setSelect(false);
            }
            if (moreDataAdapter3 != null) {
                moreDataAdapter3.notifyDataSetChanged();
            }

            for (int j = 0; j < moreDataList4.size(); j++) {
                moreDataList4.get(j).setSelect(false);
            }
            if (moreDataAdapter4 != null) {
                moreDataAdapter4.notifyDataSetChanged();
            }

            for (int j = 0; j < moreDataList5.size(); j++) {
                moreDataList5.get(j).setSelect(false);
            }
            if (moreDataAdapter5 != null) {
                moreDataAdapter5.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the platform dimension status_bar_height by name and returns it in pixels. Every
     * popup offset adds it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Stops both refresh spinners, then copies news and carousel entries into the fragment's lists
     * when present. The banner is rebuilt from the carousel images in order, or with an empty list
     * when there is no carousel.
     */
    @Override
    public void showData(HomeTopBean data) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        if (data != null) {
            List<LunboBean> lunbo = data.getLunbo();
            List<NewsBean> news = data.getNews();
            if (news != null) {
                newsBeanList.clear();
                newsBeanList.addAll(news);
            }
            if (lunbo != null) {
                bannerBeanList.clear();
                bannerBeanList.addAll(lunbo);
            }
            List<String> imageList = new ArrayList<>();
            if (lunbo != null) {
                for (LunboBean bean : lunbo) {
                    imageList.add(bean.getImg());
                }
            }

            setBanner(imageList);

            newsAdapter.setNewData(newsBeanList);


        }
    }

    /**
     * Stops load-more first. Page 1 replaces the rows and shows the empty layout when nothing came
     * back; later pages append. current then becomes the total held, for example 20 after two full
     * pages.
     */
    @Override
    public void showHouseData(List<HouseBean> houseBeans) {
        if (smartRefreshView != null) {
            smartRefreshView.finishLoadMore();
        }
        if (page == 1) {
            houseBeanList.clear();
            if (houseBeans.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        houseBeanList.addAll(houseBeans);
        adapter.setNewData(houseBeanList);
        current = adapter.getData().size();
    }

    private void setBanner(List<String> imageList) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // position indexes bannerBeanList. Status 0 and 3 open the link in a web view, 1 opens
        // listing details by id, and 2 opens the link in a web view with type 2 and a title. Any
        // other status does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String instructionsUrl = "http://host.example/" + bannerBeanList.get(position).getLink();
                int status = bannerBeanList.get(position).getStatus();
                switch (status) {
                    case 0:
                    case 3:
                        Intent intent6 = new Intent();
                        intent6.setClass(getActivity(), WebViewActivity.class);
                        intent6.putExtra("url", instructionsUrl);
                        startActivity(intent6);
                        break;
                    case 1:
                        Intent intent5 = new Intent();
                        intent5.setClass(getActivity(), HouseDetailActivity.class);
                        intent5.putExtra("houseId", bannerBeanList.get(position).getId());
                        intent5.putExtra("houseName", "房源详情");
                        startActivity(intent5);
                        break;
                    case 2:
                        Intent intent7 = new Intent();
                        intent7.setClass(getActivity(), WebViewActivity.class);
                        intent7.putExtra("url", instructionsUrl);
                        intent7.putExtra("type", 2);
                        intent7.putExtra("title", "看点详情");
                        startActivity(intent7);
                        break;
                }
            }
        });
    }


    @Override
    public void onEmpty() {
        // When there is no data, only both spinners are stopped. The rows already shown and the
        // current page number stay.
        if (smartRefreshView != null) {
            smartRefreshView.finishLoadMore();
        }
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // Stops every spinner, as onEmpty does, so a failed request does not leave one running.
        if (smartRefreshView != null) {
            smartRefreshView.finishLoadMore();
        }
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // A failed load-more gives back its page, so the next gesture asks for it again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * The location row opens the city picker for a result, which onActivityResult handles. Search
     * and the more link open their screens, and the map screen gets the current houseType.
     */
    @OnClick({R.id.location_ly, R.id.search_ly, R.id.more_ly, R.id.house_map_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_ly:
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), SelectCityActivity.class);
                startActivityForResult(intent3, SELECT_CITY);
                break;
            case R.id.search_ly:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), SearchActivity.class);
                startActivity(intent4);
                break;
            case R.id.more_ly:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ViewPointActivity.class);
                startActivity(intent1);
                break;
            case R.id.house_map_ly:
                Intent intent2 = new Intent();
                intent2.putExtra("houseType", houseType);
                intent2.setClass(getActivity(), HouseMapActivity.class);
                startActivity(intent2);
                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker is handled. A non-empty city resets the filters
        // and the tab type (back to 新房, as the tabs then show), reloads page 1 and the top
        // section, and saves the user. Without a city, nothing changes.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CITY) {

            // The picker returns the city name under city and an optional region id under id. The
            // region id is saved only when it is non-empty.
            if (data != null) {
                String regionId = data.getStringExtra("id");
                String city = data.getStringExtra("city");
                UserInfoBean user = AccountUtils.getUser(getActivity());
                if (EmptyUtils.isNotEmpty(city)) {
                    user.setUser_city(city);
                    locationTv.setText(city);
                    presenter.getTopInfo(city);
                    filterBean = new FilterBean();
                    filterBean.setCity(city);
                    houseType = 1;
                    showNewHouseTab();
                    filterPresenter.getMoreFilterInfo(houseType);
                    page =1;
                    presenter.getSearchList(page, filterBean, houseType);

                    if (EmptyUtils.isNotEmpty(regionId)) {
                        user.setUser_region_id(regionId);
                    }

                    AccountUtils.saveUserCache(getActivity(), user);
                }
            }
        }
    }

    /**
     * Shows 新房 as the chosen tab, and 商铺 and 写字楼 as not chosen.
     */
    private void showNewHouseTab() {
        newHouseChb.setChecked(true);
        newHouseChb.setTextColor(Color.parseColor("#EE2E27"));
        newHouseChb.setTextSize(20f);
        newHouseChbLine.setVisibility(View.VISIBLE);

        shopChb.setChecked(false);
        shopChb.setTextColor(Color.parseColor("#232121"));
        shopChb.setTextSize(18f);
        shopChbLine.setVisibility(View.GONE);

        officeChb.setChecked(false);
        officeChb.setTextColor(Color.parseColor("#232121"));
        officeChb.setTextSize(18f);
        officeChbLine.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Answers that land after the main screen is gone no longer reach this fragment's views.
        presenter.detachView();
    }

    /**
     * The body is empty: third-level region answers change nothing on this screen.
     */
    @Override
    public void showRegionData3(List<RegionBean> regionBeans) {
    }

    /**
     * Grid adapter for one more-filter group. dataType is the group index 0 to 4 passed to
     * setMoreDataSingleCheck, so a tap changes choices only within its own group. Tapping the
     * option that is already selected keeps it selected.
     */
    class MoreDataAdapter extends BaseQuickAdapter<MoreFilterBean.MoreData, BaseViewHolder> {

        int dataType;

        public MoreDataAdapter(@Nullable List<MoreFilterBean.MoreData> data, int dataType) {
            super(R.layout.item_more_data, data);
            this.dataType = dataType;
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreFilterBean.MoreData item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getLxming());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setMoreDataSingleCheck(item.getLxid(), dataType);
                    }
                }
            });
        }
    }

    /**
     * One row per group. For type n (0 to 4) it fills moreDataList n+1 from the group's options
     * and attaches a new MoreDataAdapter. That adapter goes into the matching field so
     * setMoreDataSingleCheck can redraw it. A type outside 0 to 4 gets its title but no grid.
     */
    class MoreAdapter extends BaseQuickAdapter<MoreFilterBean, BaseViewHolder> {

        public MoreAdapter(@Nullable List<MoreFilterBean> data) {
            super(R.layout.item_more_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreFilterBean item) {
            TextView titleTv = helper.getView(R.id.title_tv);
            RecyclerView dataRecycler = helper.getView(R.id.data_recycler);

            titleTv.setText(item.getTitle());

            int type = item.getType();
            switch (type) {
                case 0:
                    List<MoreFilterBean.MoreData> list1 = item.getData();
                    // The copy is made only while the list is empty. Selections therefore survive
                    // rebinding and reopening the popup, until showMoreFilterData brings new groups.
                    if (moreDataList1.size() == 0) {
                        for (int i = 0; i < list1.size(); i++) {
                            MoreFilterBean.MoreData data1 = list1.get(i);
                            MoreFilterBean.MoreData moreData = new MoreFilterBean.MoreData();
                            moreData.setLxid(data1.getLxid());
                            moreData.setLxming(data1.getLxming());
                            moreData.setSelect(false);
                            moreData.setV(data1.getV());
                            moreDataList1.add(moreData);
                        }
                    }
                    GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 4);
                    dataRecycler.setLayoutManager(manager1);
                    moreDataAdapter1 = new MoreDataAdapter(moreDataList1, type);
                    moreDataAdapter1.bindToRecyclerView(dataRecycler);
                    dataRecycler.setAdapter(moreDataAdapter1);
                    break;
                case 1:
                    if (moreDataList2.size() == 0) {
                        List<MoreFilterBean.MoreData> list2 = item.getData();
                        for (int i = 0; i < list2.size(); i++) {
                            MoreFilterBean.MoreData data1 = list2.get(i);
                            MoreFilterBean.MoreData moreData = new MoreFilterBean.MoreData();
                            moreData.setLxid(data1.getLxid());
                            moreData.setLxming(data1.getLxming());
                            moreData.setSelect(false);
                            moreData.setV(data1.getV());
                            moreDataList2.add(moreData);
                        }
                    }
                    GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 4);
                    dataRecycler.setLayoutManager(manager2);
                    moreDataAdapter2 = new MoreDataAdapter(moreDataList2, type);
                    moreDataAdapter2.bindToRecyclerView(dataRecycler);
                    dataRecycler.setAdapter(moreDataAdapter2);
                    break;
                case 2:
                    if (moreDataList3.size() == 0) {
                        List<MoreFilterBean.MoreData> list3 = item.getData();
                        for (int i = 0; i < list3.size(); i++) {
                            MoreFilterBean.MoreData data1 = list3.get(i);
                            MoreFilterBean.MoreData moreData = new MoreFilterBean.MoreData();
                            moreData.setLxid(data1.getLxid());
                            moreData.setLxming(data1.getLxming());
                            moreData.setSelect(false);
                            moreData.setV(data1.getV());
                            moreDataList3.add(moreData);
                        }
                    }
                    GridLayoutManager manager3 = new GridLayoutManager(getActivity(), 4);
                    dataRecycler.setLayoutManager(manager3);
                    moreDataAdapter3 = new MoreDataAdapter(moreDataList3, type);
                    moreDataAdapter3.bindToRecyclerView(dataRecycler);
                    dataRecycler.setAdapter(moreDataAdapter3);
                    break;
                case 3:
                    if (moreDataList4.size() == 0) {
                        List<MoreFilterBean.MoreData> list4 = item.getData();
                        for (int i = 0; i < list4.size(); i++) {
                            MoreFilterBean.MoreData data1 = list4.get(i);
                            MoreFilterBean.MoreData moreData = new MoreFilterBean.MoreData();
                            moreData.setLxid(data1.getLxid());
                            moreData.setLxming(data1.getLxming());
                            moreData.setSelect(false);
                            moreData.setV(data1.getV());
                            moreDataList4.add(moreData);
                        }
                    }
                    GridLayoutManager manager4 = new GridLayoutManager(getActivity(), 4);
                    dataRecycler.setLayoutManager(manager4);
                    moreDataAdapter4 = new MoreDataAdapter(moreDataList4, type);
                    moreDataAdapter4.bindToRecyclerView(dataRecycler);
                    dataRecycler.setAdapter(moreDataAdapter4);
                    break;
                case 4:
                    if (moreDataList5.size() == 0) {
                        List<MoreFilterBean.MoreData> list5 = item.getData();
                        for (int i = 0; i < list5.size(); i++) {
                            MoreFilterBean.MoreData data1 = list5.get(i);
                            MoreFilterBean.MoreData moreData = new MoreFilterBean.MoreData();
                            moreData.setLxid(data1.getLxid());
                            moreData.setLxming(data1.getLxming());
                            moreData.setSelect(false);
                            moreData.setV(data1.getV());
                            moreDataList5.add(moreData);
                        }
                    }
                    GridLayoutManager manager5 = new GridLayoutManager(getActivity(), 4);
                    dataRecycler.setLayoutManager(manager5);
                    moreDataAdapter5 = new MoreDataAdapter(moreDataList5, type);
                    moreDataAdapter5.bindToRecyclerView(dataRecycler);
                    dataRecycler.setAdapter(moreDataAdapter5);
                    break;
            }
        }
    }

    /**
     * Tapping an unselected sort entry makes it the only one selected; tapping the selected entry
     * changes nothing.
     */
    class OrderAdapter extends BaseQuickAdapter<OrderByBean, BaseViewHolder> {

        public OrderAdapter(@Nullable List<OrderByBean> data) {
            super(R.layout.item_order_by, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderByBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getName());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setOrderSingleCheck(item.getOrder());
                    }
                }
            });
        }
    }

    /**
     * Taps go through setUnitTypeCheck, so entry 0 excludes the rest while other entries combine.
     */
    class UnitTypeAdapter extends BaseQuickAdapter<UnitTypeBean, BaseViewHolder> {

        public UnitTypeAdapter(@Nullable List<UnitTypeBean> data) {
            super(R.layout.item_unit_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitTypeBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getLxming());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setUnitTypeCheck(item);
                    }
                }
            });
        }
    }

    /**
     * Total-price grid; taps make a single choice in priceList1.
     */
    class PriceAdapter extends BaseQuickAdapter<PriceDataBean, BaseViewHolder> {

        public PriceAdapter(@Nullable List<PriceDataBean> data) {
            super(R.layout.item_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceDataBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getLxming());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setSinglePriceCheck(item);
                    }
                }
            });
        }
    }

    /**
     * Unit-price grid with the same row layout; taps make a single choice in priceList2.
     */
    class PriceAdapter2 extends BaseQuickAdapter<PriceDataBean, BaseViewHolder> {

        public PriceAdapter2(@Nullable List<PriceDataBean> data) {
            super(R.layout.item_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceDataBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getLxming());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setSinglePriceCheck2(item);
                    }
                }
            });
        }
    }

    /**
     * Third region column; taps go through setAreaThirdCheck.
     */
    class Area3Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area3Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegionBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setAreaThirdCheck(item);
                    }
                }
            });
        }
    }

    /**
     * Second region column. A tap selects the region and empties the third column at once. Unless
     * the name contains 不限, it then requests that region's sub-regions by id, and showRegionData2
     * refills the column.
     */
    class Area2Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area2Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegionBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setArea1SingleCheck(item.getId());
                    }
                    // Cleared even when the tapped region was already selected, so the third
                    // column only shows what the new request returns.
                    areaList2.clear();
                    if (area3Adapter != null) {
                        area3Adapter.notifyDataSetChanged();
                    }
                    if (!item.getRegion_name().contains("不限")) {
                        filterPresenter.getRegion2(item.getId(), "");
                    }
                }
            });
        }
    }

    /**
     * First region column. convert also sets which panes are visible for the selected entry, so
     * the redraw after setRootSingleCheck keeps the panes in step with the choice.
     */
    class Area1Adapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

        public Area1Adapter(@Nullable List<RegionBean> data) {
            super(R.layout.item_area1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegionBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getRegion_name());
            if (item.isSelect()) {
                nameChb.setChecked(true);
                if (item.getId().equals("root0")) {
                    if (areaRecycler2 != null)
                        areaRecycler2.setVisibility(View.VISIBLE);
                    if (areaRecycler3 != null)
                        areaRecycler3.setVisibility(View.VISIBLE);
                    if (distanceRecycler != null)
                        distanceRecycler.setVisibility(View.GONE);
                } else {
                    if (areaRecycler2 != null)
                        areaRecycler2.setVisibility(View.GONE);
                    if (areaRecycler3 != null)
                        areaRecycler3.setVisibility(View.GONE);
                    if (distanceRecycler != null)
                        distanceRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setRootSingleCheck(item.getId());
                    }

                    // root0 shows the second and third columns and hides the distance list. It
                    // puts the user city, or the stored City preference, into filterBean and
                    // requests that city's regions. Any other entry shows the distance list
                    // instead.
                    if (item.getId().equals("root0")) {
                        if (areaRecycler2 != null)
                            areaRecycler2.setVisibility(View.VISIBLE);
                        if (areaRecycler3 != null)
                            areaRecycler3.setVisibility(View.VISIBLE);
                        if (distanceRecycler != null)
                            distanceRecycler.setVisibility(View.GONE);
                        UserInfoBean user = AccountUtils.getUser(getActivity());
                        String city = user.getUser_city();

                        if (!EmptyUtils.isNotEmpty(city)) {
                            city = PreferencesUtils.getString(getActivity(), "City");
                        }
                        filterBean.setCity(city);
                        filterPresenter.getRegion("", city);
                    } else {
                        if (areaRecycler2 != null)
                            areaRecycler2.setVisibility(View.GONE);
                        if (areaRecycler3 != null)
                            areaRecycler3.setVisibility(View.GONE);
                        if (distanceRecycler != null)
                            distanceRecycler.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The distance list uses the same row layout as the second column; a tap makes that distance
     * the single choice, matched by name.
     */
    class DistanceAdapter extends BaseQuickAdapter<DistanceBean, BaseViewHolder> {

        public DistanceAdapter(@Nullable List<DistanceBean> data) {
            super(R.layout.item_area2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DistanceBean item) {
            CheckBox nameChb = helper.getView(R.id.name_chb);
            nameChb.setText(item.getName());
            if (item.isSelect()) {
                nameChb.setChecked(true);
            } else {
                nameChb.setChecked(false);
            }

            nameChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isSelect()) {
                        setDistanceSingleCheck(item.getName());
                    }
                }
            });
        }
    }

    /**
     * Listing row: name, image, use, total price followed by 万, average price followed by (元/平),
     * county, street and area text, and commission.
     */
    class HouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
        public HouseAdapter(List<HouseBean> data) {
            super(R.layout.item_house, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseBean item) {
            TextView nameTv = helper.getView(R.id.name_tv);
            ImageView avatarIv = helper.getView(R.id.avatar_iv);
            TextView typeTv = helper.getView(R.id.type_tv);
            TextView totalPriceTv = helper.getView(R.id.total_price_tv);
            TextView averagePriceTv = helper.getView(R.id.average_price_tv);
            TextView describeTv = helper.getView(R.id.describe_tv);
            TextView commissionTv = helper.getView(R.id.commission_tv);
            RecyclerView tagRecycler = helper.getView(R.id.tag_recycler);

            nameTv.setText(item.getXiaoqum());
            XImage.loadImage(avatarIv, item.getImages());
            typeTv.setText(item.getYongtu());
            totalPriceTv.setText(item.getShoujia() + "万");
            averagePriceTv.setText("均价约" + item.getAverage() + "(元/平)");
            describeTv.setText(item.getCounty() + " " + item.getStreet() + "/建面" + item.getMianji() + "㎡");
            commissionTv.setText(item.getCommission());
            // The tag row gets its own horizontal list, built only when the item has tags; a row
            // without tags shows none.
            List<String> tagList = item.getCsbq();
            if (tagList != null) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tagRecycler.setLayoutManager(manager);
                TagAdapter tagAdapter = new TagAdapter(tagList);
                tagAdapter.bindToRecyclerView(tagRecycler);
                tagRecycler.setAdapter(tagAdapter);
            } else {
                tagRecycler.setAdapter(null);
            }
        }
    }


    /**
     * Plain text tags for one listing row.
     */
    class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagAdapter(List<String> data) {
            super(R.layout.item_house_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String tag) {
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(tag);
        }
    }

    /**
     * News strip cell: the image from photo_path through XImage, and the title text.
     */
    class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

        public NewsAdapter(@Nullable List<NewsBean> data) {
            super(R.layout.item_news, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsBean item) {
            TextView titleTv = helper.getView(R.id.title_tv);

            ImageView imageIv = helper.getView(R.id.image_iv);
            XImage.loadImage(imageIv, item.getPhoto_path());
            titleTv.setText(item.getName());
        }
    }


    /**
     * Lets the banner load each image path through Glide into the view it supplies.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
}
