/*
 * Lets the user pick a city and returns it to the caller as "city" and "id" extras with RESULT_OK.
 * The city comes from the located city, a horizontal hot list or a full list grouped by first
 * letter. onCreate binds views, asks the presenter for city data and starts a location request.
 * The presenter answers through showData, which refills the hot list and passes the full list to
 * setRealData, which adds sort letters and then calls init to sort and display it. Location
 * arrives as a LocationBean event, is saved to preferences and re-posted as ON_RESULT, whose
 * handler shows the saved city.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.location.LocationBean;
import com.dorromex.fangchan.location.LocationHelper;
import com.dorromex.fangchan.ui.home.bean.CityDataBean;
import com.dorromex.fangchan.ui.home.contract.SelectCityContract;
import com.dorromex.fangchan.ui.home.pinyin.CharacterParser;
import com.dorromex.fangchan.ui.home.pinyin.CircleImageView;
import com.dorromex.fangchan.ui.home.pinyin.PinyinComparator;
import com.dorromex.fangchan.ui.home.pinyin.SideBar;
import com.dorromex.fangchan.ui.home.pinyin.SortModel;
import com.dorromex.fangchan.ui.home.pinyin.SortToken;
import com.dorromex.fangchan.ui.home.presenter.SelectCityPresenter;
import com.dorromex.fangchan.util.Constants;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.PreferencesUtils;
import com.dorromex.fangchan.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 选择城市
 */

public class SelectCityActivity extends BaseActivity implements SelectCityContract.View {
    @BindView(R.id.head_back_ly) LinearLayout headBackLy;
    @BindView(R.id.head_title_tv) TextView headTitleTv;
    @BindView(R.id.location_tv) TextView locationTv;
    @BindView(R.id.hot_city_recycler) RecyclerView hotCityRecycler;
    @BindView(R.id.city_recycler) RecyclerView cityRecycler;
    @BindView(R.id.circle_iv) CircleImageView circleIv;
    @BindView(R.id.sidebar) SideBar sidebar;
    SelectCityContract.Presenter presenter;
    private HotAdapter hotAdapter;
    private CityAdapter cityAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Backing list of the full city adapter. getPositionForSection and the full-list click handler
     * index into it, so it must stay in the order the adapter shows, which init sets by sorting.
     */
    private List<SortModel> mAllCityList = new ArrayList<>();
    /**
     * Hot cities and full city list as last received by showData; both are cleared and refilled
     * there.
     */
    List<CityDataBean.CityBean> hotCityList = new ArrayList<>();
    List<CityDataBean.CityBean> cityList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        headTitleTv.setText("选择城市");
        // The presenter is built and attached before getCityInfo is called below, so its reply can
        // reach showData on this view.
        presenter = new SelectCityPresenter(this);
        presenter.attachView(this);
        // Registered here and released in onDestroy; both onMessageEvent methods receive events
        // only while registered.
        EventBus.getDefault().register(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        presenter.getCityInfo();
        LocationHelper.getInstance().getLocation(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Hot cities scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotCityRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is given hotCityList itself. The click handler indexes that same list by
        // position, so showData refills it in place rather than replacing it.
        hotAdapter = new HotAdapter(hotCityList);
        hotAdapter.bindToRecyclerView(hotCityRecycler);
        hotCityRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped hot city's name and id back as the result and closes the
                // screen.
                Intent intent=new Intent();
                intent.putExtra("city",hotCityList.get(position).getRegion_name());
                intent.putExtra("id",hotCityList.get(position).getId());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * Sorts mAllCityList with the pinyin comparator, then builds the full-list adapter over it and
     * wires the sidebar and item clicks. Sorting must come first, because getPositionForSection
     * returns the first matching index and only finds a group's start when equal letters sit
     * together.
     */
    private void init() {
        sidebar.setTextView(circleIv);
        Collections.sort(mAllCityList, pinyinComparator);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(mAllCityList);
        cityAdapter.bindToRecyclerView(cityRecycler);
        cityRecycler.setAdapter(cityAdapter);

        //设置右侧SideBar触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = getPositionForSection(s.charAt(0));
                // -1 means no city starts with the touched letter, so the list stays where it is.
                if (position != -1) {
                    cityRecycler.scrollToPosition(position);
                }
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position is an adapter position, which matches mAllCityList because the adapter
                // holds that list.
                intent.putExtra("city",mAllCityList.get(position).getName());
                intent.putExtra("id",mAllCityList.get(position).getNumber());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST event){
        // ON_FAILED only shows a toast. ON_RESULT reads the city back from preferences, so it
        // depends on the writes made earlier in the LocationBean handler.
        switch (event){
            case ON_FAILED:
                ToastUtil.showToast("定位失败");
                break;
            case ON_RESULT:
                refreshLocation();
                break;
            default:
                break;
        }
    }

    private void refreshLocation() {
        // Reads the "City" value saved by the LocationBean handler. The null check keeps the call
        // from failing if the view field has been cleared.
        String city = PreferencesUtils.getString(this,"City");
        if (locationTv!=null){
            locationTv.setText(city);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean locationBean) {
        // A null bean is ignored, so nothing is saved and no ON_RESULT follows.
        if (locationBean != null) {
            String province = locationBean.getProvince();
            String city = locationBean.getCity();
            String district = locationBean.getDistrict();
            // Coordinates are stored as strings; ShortAddress joins province, city and district
            // with no separator.
            PreferencesUtils.putString(this, "Lat", String.valueOf(locationBean.getLatitude()));
            PreferencesUtils.putString(this, "Lng", String.valueOf(locationBean.getLongitude()));
            PreferencesUtils.putString(this, "City", locationBean.getCity());
            PreferencesUtils.putString(this, "ShortAddress", province + city + district);
            // Posting ON_RESULT sends this same activity back into the enum handler above, which
            // then shows the saved city.
            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_RESULT);
        }
    }


    /**
     * Fills mAllCityList with fixed names and hands it to cityAdapter, so cityAdapter must already
     * exist, meaning init must have run.
     */
    private void setData() {
        //添加A开头的城市
        SortModel city = new SortModel("安阳", "","");
        city.sortLetters = getSortLetter("安阳");
        mAllCityList.add(city);

        //添加B开头的城市
        city = new SortModel("保定", "","");
        city.sortLetters = getSortLetter("保定");
        mAllCityList.add(city);

        //添加C开头的城市
        city = new SortModel("长春","","");
        city.sortLetters = getSortLetter("长春");
        mAllCityList.add(city);


        //添加D开头的城市
        city = new SortModel("大同", "","");
        city.sortLetters = getSortLetter("大同");
        mAllCityList.add(city);

        //添加E开头的城市
        city = new SortModel("鄂州","","");
        city.sortLetters = getSortLetter("鄂州");
        mAllCityList.add(city);


        //添加F开头的城市
        city = new SortModel("福州","","");
        city.sortLetters = getSortLetter("福州");
        mAllCityList.add(city);

        //添加G开头的城市
        city = new SortModel("桂林", "","");
        city.sortLetters = getSortLetter("桂林");
        mAllCityList.add(city);


        city = new SortModel("合肥", "","");
        city.sortLetters = getSortLetter("合肥");
        mAllCityList.add(city);

        //添加J开头的城市
        for (int i = 0; i < 10; i++) {
            String cityName = "济南" + i;
            city = new SortModel(cityName, "","");
            city.sortLetters = getSortLetter(cityName);
            mAllCityList.add(city);
        }
        cityAdapter.setNewData(mAllCityList);
    }

    /**
     * Appends one SortModel per bean, built from its region name and id and tagged with the region
     * name's first letter. It then calls init to sort the list and attach it to the adapter.
     */
    private void setRealData(List<CityDataBean.CityBean> cityBeans) {
        for (int i = 0; i < cityBeans.size(); i++) {
            CityDataBean.CityBean cityBean = cityBeans.get(i);
            SortModel city = new SortModel(cityBean.getRegion_name(),cityBean.getId(), "");
            city.sortLetters = getSortLetter(cityBean.getRegion_name());
            mAllCityList.add(city);
        }
        init();
        cityAdapter.setNewData(mAllCityList);
    }

    /**
     * 获取首字母
     *
     * @param str
     * @return
     */
    private String getSortLetter(String str) {
        // A null name is filed under "#".
        if (str == null) {
            return "#";
        }
        // getSelling converts the name to its spelling, and only the first character is kept,
        // uppercased. For example, a spelling that starts with "a" gives "A", and one that starts
        // with a digit gives "#".
        String pinyin = characterParser.getSelling(str);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * Finds the section letter for a sort key. A null or blank key gives null. A first non-blank
     * character that is A to Z after uppercasing gives that letter. A CJK character in U+4E00 to
     * U+9FFF goes through getSortLetter, and anything else gives "#". For example, " m1" trims to
     * "m1" and gives "M", while "9x" gives "#".
     */
    private String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null) {
            return null;
        }
        if ("".equals(sortKey.trim())) {
            return null;
        }
        String letter = "#";
        // 首字符
        String pinyin = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (pinyin.matches("[A-Z]")) {
            letter = pinyin.toUpperCase(Locale.CHINESE); // 大写
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 判断是否是汉字
            if (!pinyin.matches("^[\u4e00-\u9fff]+$")) {
                letter = "#";
            } else {
                letter = getSortLetter(pinyin.toUpperCase(Locale.CHINESE));
            }
        } else if (pinyin.matches("^[\u4e00-\u9fff]+$")) {  // 判断是否是汉字
            letter = getSortLetter(pinyin.toUpperCase(Locale.CHINESE));
        }
        return letter;
    }

    /**
     * 匹配汉字的正则
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * 按汉字拆分字符串，拼接各段的首字符和全部内容。
     *
     * @param sourceStr
     * @return
     */
    public SortToken parseSortKey(String sourceStr) {
        SortToken token = new SortToken();
        if (sourceStr != null && sourceStr.length() > 0) {
            // Spaces are removed first, then CJK runs act as separators, so only the non-CJK
            // pieces remain. For example, "ab 中cd" becomes "ab中cd" and splits into "ab" and "cd",
            // appending "ac" to simpleSpell and "abcd" to wholeSpell.
            String[] strings = sourceStr.replace(" ", "").split(chReg);
            for (String string : strings) {
                // An empty piece appears when the string starts with a CJK run, and skipping it
                // avoids charAt(0) on an empty string.
                if (string.length() > 0) {
                    token.simpleSpell = token.simpleSpell + string.charAt(0);
                    token.wholeSpell = token.wholeSpell + string;
                }

            }
        }
        return token;
    }


    /**
     * 拆分字符串，拼接各段拼音的首字母和全拼。
     *
     * @param sourceStr
     * @return
     */
    public SortToken parseSortKeyLollipop(String sourceStr) {
        SortToken token = new SortToken();
        if (sourceStr != null && sourceStr.length() > 0) {
            // A string made only of CJK characters is split into single characters. Any other
            // string is split before each uppercase letter and at whitespace, so "ZhangSan" gives
            // "Zhang" and "San". Splitting at a space that is followed by an uppercase letter
            // leaves an empty piece, which the length check skips.
            String[] strings = sourceStr.split(sourceStr.matches(chReg) ? "" : "(?=[A-Z])|\\s");
            for (String string : strings) {
                if (string.length() > 0) {
                    // Each piece adds the section letter of its first character, one A to Z or "#"
                    // per piece, and wholeSpell gains the piece's full spelling.
                    token.simpleSpell = token.simpleSpell + getSortLetter(String.valueOf(string.charAt(0)));
                    token.wholeSpell = token.wholeSpell + characterParser.getSelling(string);
                }
            }
        }
        return token;
    }


    @OnClick({R.id.head_back_ly, R.id.location_tv})
    public void onClick(View view) {
        // A tap on the location label returns the located city only when the label shows text;
        // with an empty label the tap does nothing.
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.location_tv:
                if (EmptyUtils.isNotEmpty(locationTv.getText().toString())){
                    Intent intent=new Intent();
                    intent.putExtra("city",locationTv.getText().toString());
                    // The located city has no id, so an empty one is sent.
                    intent.putExtra("id","");
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showData(CityDataBean cityDataBean) {
        // A null reply leaves both lists and both adapters unchanged.
        if (cityDataBean != null){
            hotCityList.clear();
            hotCityList.addAll(cityDataBean.getRecommend());
            cityList.clear();
            cityList.addAll(cityDataBean.getCity());
            // setNewData gets the same hotCityList, so the adapter and the click handler go on
            // sharing one list.
            hotAdapter.setNewData(hotCityList);
            setRealData(cityList);
        }
    }

    //热门adapter
    class HotAdapter extends BaseQuickAdapter<CityDataBean.CityBean, BaseViewHolder> {
        public HotAdapter(List<CityDataBean.CityBean> data) {
            super(R.layout.item_hot_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityDataBean.CityBean item) {
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.getRegion_name());
        }
    }

    //列表adapter
    class CityAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {
        public CityAdapter(List<SortModel> data) {
            super(R.layout.item_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortModel item) {
            TextView catalog = helper.getView(R.id.catalog);
            TextView cityName = helper.getView(R.id.name_tv);
            cityName.setText(item.getName());
            // The catalog header shows only on the first item of each letter group. With sorted
            // letters A, A, B, positions 0 and 2 show "A" and "B" and position 1 hides it. Setting
            // GONE is needed because a recycled holder may still have a visible header.
            int section = item.sortLetters.charAt(0);
            if (helper.getAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.sortLetters);
            } else {
                catalog.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据首字母的Char ascii值获取其在列表中首次出现的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first match. section is a char code compared with the
        // uppercased first letter, so 'B' is 66.
        for (int i = 0; i < mAllCityList.size(); i++) {
            String sortStr = mAllCityList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
