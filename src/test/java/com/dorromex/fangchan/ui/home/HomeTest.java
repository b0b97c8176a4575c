/*
 * Robolectric tests of the Home tab inside MainActivity, driven like a user against the stub
 * server's seed data. openHome caches the seed agent, builds the activity through a controller,
 * and waits both for the first page of new houses and for every OkHttp call to settle. closeMain
 * tears the activity down after each test. The helpers read the names in the house list, open a
 * filter popup through its radio button, tap text inside it, and confirm it. The tests then
 * compare the listed names against the rows the filters should leave.
 */
package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.Constants;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The Home tab, from MainActivity with a cached user; a tall screen so that every house row is laid out. */
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTest extends AppTestBase {

    /** The seed's new houses in 上海, as page 1 lists them. */
    private static final String[] NEW = {"绿地海珀外滩", "万科翡翠公园", "保利天汇", "中海臻如府", "华润外滩九里",
            "张江汤臣豪园", "徐汇滨江壹号", "静安府", "陆家嘴滨江苑", "万科徐汇公馆"};

    /**
     * Kept so that closeMain can run the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void openHome(String... expected) {
        loginCached();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = controller.get();
        // Waits for exactly these names, in this order.
        awaitRows(expected);
        // Home asks for page 1 twice and for the filter options as it starts: all answers land
        // before the user goes on, or a late page 1 would be taken for page 2 and a popup opened
        // before its options would stay empty
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Counts both running and queued calls on OkGo's shared OkHttp client, so no call is
        // pending when the wait ends.
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // One more idle delivers the answers that were posted to the main looper as the last calls
        // ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the screen, so that its fragments leave EventBus before the next test. */
    @After
    public void closeMain() {
        // controller stays null if openHome was never reached, for example when setup threw before
        // it.
        if (controller != null) controller.pause().stop().destroy();
    }

    private List<String> rows() {
        RecyclerView list = main.findViewById(R.id.house_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a name view, such as the empty layout, are skipped, so an empty result
            // gives an empty list.
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private void awaitRows(String... expected) {
        try {
            // On timeout, the plain assertEquals turns the failure into one that shows both the
            // expected and the actual rows.
            await(() -> rows().equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows());
        }
    }

    private int asked(String path) {
        // Counts how often the stub server recorded this path; tests compare the count before and
        // after a gesture to show that no request went out.
        return Collections.frequency(server.requests, path);
    }

    /** Checks a filter's radio button and returns its popup. */
    private View openFilter(int radioId) {
        main.findViewById(radioId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the latest popup shown in the app, which is the one this click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row or cell showing this text. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText matches substrings regardless of case, so only a view whose whole
            // text equals the label is clicked.
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no view shows exactly this text.
        throw new AssertionError("no " + text);
    }

    private static void tapWhenShown(View root, String text) {
        // A popup's options may arrive from the server after it opens, so this waits until some
        // view contains the text before tapping.
        await(() -> {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        tap(root, text);
    }

    private static void confirm(View popup) {
        popup.findViewById(R.id.sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainTabsKeepTheirFragmentsAndRecommendEventSwitches() {
        openHome(NEW);
        // Counts new-house requests before switching tabs; switching back must not send another.
        int asked = asked("FangyuanApi/newhouse");
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_content_fl);
        assertTrue(home instanceof HomeFragment);
        click(main, R.id.mine_rb);
        click(main, R.id.home_rb);
        assertSame(home, main.getSupportFragmentManager().getFragments().get(0));
        // The container holds two fragments, so the mine tab was added alongside Home rather than
        // replacing it.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_content_fl).count());
        assertTrue(home.isVisible());
        assertEquals(asked, asked("FangyuanApi/newhouse"));
        assertEquals(Arrays.asList(NEW), rows());
        // the tab's view made anew (the fragment itself kept) shows the list again
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        awaitRows(NEW);

        // Posting the RECOMMEND constant on EventBus is expected to check the recommend tab and
        // hide Home.
        EventBus.getDefault().post(Constants.MAIN_PAGE.RECOMMEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) main.findViewById(R.id.recommend_rb)).isChecked());
        assertTrue(home.isHidden());
    }

    @Test
    public void topSectionShowsBannerAndNewsAndBannerOpensItsTarget() {
        openHome(NEW);
        ViewGroup banner = main.findViewById(R.id.banner);
        RecyclerView news = main.findViewById(R.id.news_recycler);
        // The seed gives three banner items and two news rows.
        await(() -> banner.getChildCount() == 3 && news.getChildCount() == 2);
        assertEquals("上海楼市一周观察", text(news.getChildAt(0), R.id.title_tv));
        assertEquals("浦东新盘开盘速递", text(news.getChildAt(1), R.id.title_tv));

        // The three banners lead to different targets: a web page with a URL, a house detail with
        // its id, and an article page opened with type 2 and a title.
        banner.getChildAt(0).performClick();
        Intent web = awaitStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://host.example/Api/PublicApi/guide", web.getStringExtra("url"));

        banner.getChildAt(1).performClick();
        Intent house = awaitStarted(main);
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("1", house.getStringExtra("houseId"));

        banner.getChildAt(2).performClick();
        WebViewActivity article = follow(main);
        assertEquals("http://host.example/Api/PublicApi/detail/id/1", article.getIntent().getStringExtra("url"));
        assertEquals(2, article.getIntent().getIntExtra("type", 0));
        assertEquals("看点详情", article.getIntent().getStringExtra("title"));
    }

    @Test
    public void typeTabsReloadRefreshGoesBackRowsAndHeaderOpenScreens() {
        // Removes csbq from the eleventh seed house, so the shop row shown later has no tags.
        server.data.getJSONArray("houses").getJSONObject(10).remove("csbq");
        openHome(NEW);
        // opened on the new-house tab, the more filter lists that tab's types
        View popup = openFilter(R.id.more_filter_rb);
        tapWhenShown(popup, "别墅");
        // The chosen type is reset at once; tapping it only shows that the option was listed.
        popup.findViewById(R.id.reset_ly).performClick();
        click(main, R.id.shop_chb);
        awaitRows("万科广场商铺");
        // the shop has no tags: its row shows none of the new house's that the row showed before
        RecyclerView tags = ((RecyclerView) main.findViewById(R.id.house_recycler)).getChildAt(0).findViewById(R.id.tag_recycler);
        assertEquals(0, tags.getChildCount());
        // the more filter offers the shop tab's own types
        popup = openFilter(R.id.more_filter_rb);
        tapWhenShown(popup, "商铺");
        popup.findViewById(R.id.reset_ly).performClick();
        CheckBox shop = main.findViewById(R.id.shop_chb);
        // The checked type tab shows red text and its own underline, while the new-house underline
        // is hidden.
        assertEquals(Color.parseColor("#EE2E27"), shop.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shop_chb_line).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.new_house_chb_line).getVisibility());

        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        awaitRows(NEW);
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_house_chb_line).getVisibility());
        assertEquals(2, asked("IndexApi/index"));

        ((RecyclerView) main.findViewById(R.id.house_recycler)).getChildAt(2).performClick();
        Intent detail = awaitStarted(main);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("houseId"));
        assertEquals("保利天汇", detail.getStringExtra("houseName"));

        click(main, R.id.search_ly);
        assertEquals(SearchActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        click(main, R.id.more_ly);
        assertEquals(ViewPointActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        click(main, R.id.office_chb);
        awaitRows("陆家嘴金融中心");
        // With the office tab picked, the map screen is passed house type 3.
        click(main, R.id.house_map_ly);
        Intent map = awaitStarted(main);
        assertEquals(HouseMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(3, map.getIntExtra("houseType", 0));
    }

    @Test
    public void loadMoreAsksPageTwoOnlyAfterAFullPage() throws Exception {
        openHome(NEW);
        SmartRefreshLayout paging = main.findViewById(R.id.smart_refresh_view);
        // page 2 fails while the network is down; once it is back, the next gesture asks page 2 again
        server.close();
        paging.autoLoadMore();
        awaitToast("网络连接失败，请连接网络！");
        server = StubServer.start();
        JSONArray houses = server.data.getJSONArray("houses");
        // Clones of the first house, with ids 90 and 91 and new names, appended after the ten
        // houses of page 1.
        for (int i = 0; i < 2; i++) {
            houses.add(((JSONObject) houses.getJSONObject(0).clone()).fluentPut("id", "9" + i).fluentPut("xiaoqum", "新盘" + i));
        }
        paging.autoLoadMore();
        List<String> both = new ArrayList<>(Arrays.asList(NEW));
        both.addAll(Arrays.asList("新盘0", "新盘1"));
        awaitRows(both.toArray(new String[0]));
        int asked = asked("FangyuanApi/newhouse");
        // Page 2 held two rows, fewer than a full page, so a further load-more sends no request.
        paging.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, asked("FangyuanApi/newhouse"));
    }

    @Test
    public void agentWithoutCityKeepsTheDefaultCityOnTabsAndRefresh() {
        // Empties the agent's city and puts copies of the first new house and the shop, set in 北京,
        // at the head of the list; the expected rows still come from 上海.
        server.data.getJSONArray("agents").getJSONObject(0).put("user_city", "");
        JSONArray houses = server.data.getJSONArray("houses");
        for (JSONObject house : Arrays.asList(houses.getJSONObject(0), houses.getJSONObject(10))) {
            houses.add(0, ((JSONObject) house.clone()).fluentPut("id", "9" + house.get("id")).fluentPut("city", "北京").fluentPut("xiaoqum", "北京" + house.get("id")));
        }
        openHome(NEW);
        click(main, R.id.shop_chb);
        awaitRows("万科广场商铺");
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        awaitRows(NEW);
    }

    @Test
    public void shortFirstPageAsksNoMoreAndEmptyResultShowsEmptyLayout() {
        openHome(NEW);
        // The shop tab's first page has one row, short of a full page, so load-more sends nothing.
        click(main, R.id.shop_chb);
        awaitRows("万科广场商铺");
        int asked = asked("FangyuanApi/newhouse");
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_view)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, asked("FangyuanApi/newhouse"));

        View popup = openFilter(R.id.price_filter_rb);
        // type_rb2 switches the price popup to unit-price options.
        popup.findViewById(R.id.type_rb2).performClick();
        tapWhenShown(popup, "4万以下");
        confirm(popup);
        RecyclerView list = main.findViewById(R.id.house_recycler);
        // An empty result leaves a single child in the list, the empty layout, and no named rows.
        await(() -> rows().isEmpty() && list.getChildCount() == 1);
        ArrayList<View> empty = new ArrayList<>();
        list.findViewsWithText(empty, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    @Test
    public void regionFilterNarrowsToDistrictThenStreet() {
        openHome(NEW);
        View popup = openFilter(R.id.area_filter_rb);
        // Filters by district first; the second popup narrows further to a street within the
        // chosen district.
        tap(popup, "区域");
        tapWhenShown(popup, "浦东新区");
        confirm(popup);
        awaitRows("绿地海珀外滩", "保利天汇", "华润外滩九里", "张江汤臣豪园", "陆家嘴滨江苑");

        popup = openFilter(R.id.area_filter_rb);
        tapWhenShown(popup, "陆家嘴");
        confirm(popup);
        awaitRows("绿地海珀外滩", "华润外滩九里", "陆家嘴滨江苑");
    }

    @Test
    public void distanceFilterMeasuresFromTheAgentsPosition() {
        openHome(NEW);
        View popup = openFilter(R.id.area_filter_rb);
        tap(popup, "附近");
        // Choosing nearby swaps the second column from sub-areas to distance options.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.distance_recycler).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.area2_recycler).getVisibility());
        tap(popup, "5km");
        confirm(popup);
        // The houses in the seed that lie within 5 km of the agent's position.
        awaitRows("绿地海珀外滩", "中海臻如府", "华润外滩九里", "静安府", "陆家嘴滨江苑");
    }

    @Test
    public void priceFilterByUnitPriceOptionThenTypedTotalPrice() {
        openHome(NEW);
        View popup = openFilter(R.id.price_filter_rb);
        popup.findViewById(R.id.type_rb2).performClick();
        assertEquals("最低单价", ((TextView) popup.findViewById(R.id.from_et)).getHint().toString());
        tapWhenShown(popup, "6-8万");
        confirm(popup);
        awaitRows("万科翡翠公园", "陆家嘴滨江苑", "万科徐汇公馆");

        popup = openFilter(R.id.price_filter_rb);
        // type_rb1 switches to total price, where the typed bounds are used instead of an option.
        popup.findViewById(R.id.type_rb1).performClick();
        ((TextView) popup.findViewById(R.id.from_et)).setText("400");
        ((TextView) popup.findViewById(R.id.to_et)).setText("700");
        confirm(popup);
        awaitRows("万科翡翠公园", "张江汤臣豪园");
    }

    @Test
    public void unitTypeFilterTakesSeveralRoomCounts() {
        openHome(NEW);
        View popup = openFilter(R.id.type_filter_rb);
        tapWhenShown(popup, "三室");
        // Room counts add up: both picks stay selected, and houses with either count are listed.
        tap(popup, "四室");
        confirm(popup);
        awaitRows("万科翡翠公园", "中海臻如府", "华润外滩九里", "万科徐汇公馆");
    }

    @Test
    public void moreFiltersCombineTheirGroups() {
        openHome(NEW);
        View popup = openFilter(R.id.more_filter_rb);
        tapWhenShown(popup, "学区房");
        confirm(popup);
        awaitRows("万科翡翠公园", "中海臻如府", "张江汤臣豪园", "万科徐汇公馆");

        popup = openFilter(R.id.more_filter_rb);
        // The second popup keeps the earlier school-district pick and adds a year, so the list
        // narrows to houses that meet both.
        tap(popup, "2025年");
        confirm(popup);
        awaitRows("中海臻如府", "万科徐汇公馆");
    }

    @Test
    public void sortOrdersTheListByTotalPrice() {
        openHome(NEW);
        View popup = openFilter(R.id.order_filter_rb);
        // Ten rows, ordered from the highest total price to the lowest.
        tap(popup, "总价从高到低");
        confirm(popup);
        awaitRows("华润外滩九里", "中海臻如府", "绿地海珀外滩", "万科徐汇公馆", "静安府", "万科翡翠公园",
                "张江汤臣豪园", "保利天汇", "陆家嘴滨江苑", "徐汇滨江壹号");
    }
}
