/*
 * Robolectric tests for the house search and for recommending a customer, run against the stub
 * server's houses and customers data. The search tests open SearchActivity from the Home tab, type
 * a keyword and tap cancel_ly, whose label reads 搜索 once text is present. They check the rows, the
 * type popup, the empty layout and the detail Intent. The recommend tests fill the Recommend tab's
 * form or AddCustomerActivity, pick a house through SearchActivity's result, and check what the
 * server stores. They also cover the local refusals of incomplete forms and the return to login
 * when the token has expired.
 */
package com.dorromex.fangchan.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.home.HouseDetailActivity;
import com.dorromex.fangchan.ui.home.SearchActivity;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class SearchAndRecommendTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView rows(Activity search) {
        return search.findViewById(R.id.recycleView);
    }

    private static int shown(Activity search) {
        // Counts the adapter's data rather than laid-out children, so rows scrolled off screen are
        // included.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows(search).getAdapter()).getData().size();
    }

    /** Searches as a user does: types the keyword and taps the button, which now reads 搜索. */
    private static void search(SearchActivity search, String keyword) {
        type(search, R.id.search_content_et, keyword);
        // The button label is checked before tapping, because the same cancel_ly closes the screen
        // when the field is empty.
        assertEquals("搜索", text(search, R.id.cancel_tv));
        click(search, R.id.cancel_ly);
    }

    /** Opens the search from the Home tab's search_ly. */
    private SearchActivity openSearch() {
        loginCached();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.search_ly);
        return follow(main);
    }

    @Test
    public void searchFindsHousesByNameAndTypeAndOpensOne() {
        // Removing csbq from the house at index 10 leaves the shop found later with no tags, so
        // the tag check at the end can detect a row that wrongly reuses another house's tags.
        server.data.getJSONArray("houses").getJSONObject(10).remove("csbq");
        SearchActivity search = openSearch();
        // Nothing is listed before a search is made.
        assertEquals(0, rows(search).getAdapter().getItemCount());
        search(search, "万科");
        await(() -> rows(search).getChildCount() == 2);
        View first = rows(search).getChildAt(0);
        assertEquals("万科翡翠公园", text(first, R.id.name_tv));
        // The price is shown with a 万 suffix. describe_tv joins district and area with a space,
        // then a slash and the built-up area.
        assertEquals("650万", text(first, R.id.total_price_tv));
        assertEquals("分销佣金20000元/套", text(first, R.id.commission_tv));
        assertEquals("徐汇区 徐家汇/建面90㎡", text(first, R.id.describe_tv));
        assertEquals("学区", text(((RecyclerView) first.findViewById(R.id.tag_recycler)).getChildAt(1), R.id.name_tv));
        assertEquals("万科徐汇公馆", text(rows(search).getChildAt(1), R.id.name_tv));

        click(search, R.id.select_ly);
        // The type menu is a PopupWindow the test cannot reach through the activity's fields, so
        // Robolectric's latest popup is used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.shop_ly).performClick();
        assertEquals("商铺", text(search, R.id.select_tv));
        // Picking the shop type does not search by itself. Tapping cancel_ly again reruns the same
        // keyword with the new type, which leaves one result.
        click(search, R.id.cancel_ly);
        await(() -> shown(search) == 1);
        await(() -> rows(search).getChildCount() == 1);
        assertEquals("万科广场商铺", text(rows(search).getChildAt(0), R.id.name_tv));
        // the shop has no tags: the row shows none of 万科翡翠公园's
        assertEquals(0, ((RecyclerView) rows(search).getChildAt(0).findViewById(R.id.tag_recycler)).getChildCount());
        rows(search).getChildAt(0).performClick();
        // Tapping a result opens HouseDetailActivity with that house's id and name as extras.
        Intent detail = awaitStarted(search);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("houseId"));
        assertEquals("万科广场商铺", detail.getStringExtra("houseName"));
    }

    @Test
    public void emptyResultShowsEmptyLayoutAndEmptyKeywordCloses() {
        SearchActivity search = openSearch();
        search(search, "不存在的楼盘");
        // An empty result still gives the adapter one item: the empty layout holding 暂无数据.
        await(() -> rows(search).getAdapter().getItemCount() == 1);
        await(() -> rows(search).getChildCount() == 1);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        rows(search).findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        // Clearing the field hides del_iv and turns the button back to 取消, so the next tap closes
        // the screen instead of searching.
        click(search, R.id.del_iv);
        assertEquals("", text(search, R.id.search_content_et));
        assertEquals("取消", text(search, R.id.cancel_tv));
        assertEquals(View.GONE, search.findViewById(R.id.del_iv).getVisibility());
        click(search, R.id.cancel_ly);
        assertTrue(search.isFinishing());
    }

    private static void tap(View form, int id) {
        form.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click, such as starting an activity,
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recommendTabPicksAHouseAndStoresTheCustomer() throws Exception {
        loginCached();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.recommend_rb);
        View form = null;
        // The Recommend tab is a fragment inside MainActivity, so its form view is taken from the
        // fragment manager.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecommendFragment) form = tab.getView();
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.title_tv).getVisibility());
        assertEquals("推荐客户", text(form, R.id.title_tv));
        tap(form, R.id.recommend_house_ly);
        Intent pick = awaitStarted(main);
        // The house picker is SearchActivity started with fromType 2; in this mode a row tap
        // returns the house and finishes instead of opening its detail.
        assertEquals(2, pick.getIntExtra("fromType", 0));
        SearchActivity search = launch(SearchActivity.class, pick);
        // The first page holds ten houses.
        await(() -> shown(search) == 10);
        // page 2 fails while the network is down; once it is back, the next gesture asks page 2 again
        server.close();
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh_view)).autoLoadMore();
        awaitToast("网络连接失败，请连接网络！");
        // A fresh stub server is started and given an eleventh house with id 13, so a successful
        // page 2 adds exactly one row. The count of 11 shows the failed page was neither skipped
        // nor added twice.
        server = StubServer.start();
        JSONArray houses = server.data.getJSONArray("houses");
        houses.add(((JSONObject) houses.getJSONObject(0).clone()).fluentPut("id", "13").fluentPut("xiaoqum", "第十一个新盘"));
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh_view)).autoLoadMore();
        await(() -> shown(search) == 11);

        await(() -> rows(search).getChildCount() > 1);
        rows(search).getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and Intent are delivered to main. After that, the form shows the picked
        // house.
        shadowOf(main).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("万科翡翠公园", text(form, R.id.recommend_house_tv));
        ((TextView) form.findViewById(R.id.name_et)).setText("陈小姐");
        // Choosing female_rg is stored as 女 in customer_sex.
        tap(form, R.id.female_rg);
        ((TextView) form.findViewById(R.id.phone_et)).setText("13911112222");
        ((TextView) form.findViewById(R.id.note_et)).setText("周末看房");
        tap(form, R.id.confirm_tv);
        awaitToast("推荐成功");
        JSONArray customers = server.data.getJSONArray("customers");
        JSONObject stored = customers.getJSONObject(customers.size() - 1);
        assertEquals("陈小姐", stored.getString("customer_name"));
        assertEquals("女", stored.getString("customer_sex"));
        assertEquals("13911112222", stored.getString("customer_phone"));
        assertEquals("万科翡翠公园", stored.getString("xiaoqum"));
        assertEquals("13800000000", stored.getString("owner"));
        // After success the form resets: the house label returns to 请选择 and the name field is
        // empty.
        assertEquals("请选择", text(form, R.id.recommend_house_tv));
        assertEquals("", text(form, R.id.name_et));
    }

    @Test
    public void recommendRefusesEmptyFieldsAndAnExpiredLoginGoesToLogin() {
        UserInfoBean user = loginCached();
        // MyCustomerActivity's add_ly sends type 1 only; a recreated screen keeps one form
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, new Intent().putExtra("type", 1)).setup().recreate().get();
        assertEquals(1, add.getSupportFragmentManager().getFragments().size());
        click(add, R.id.confirm_tv);
        // The fields are checked in order: name, then phone, then house. Each refusal shows a
        // toast at once, and none of them sends a request.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_et, "陈小姐");
        click(add, R.id.confirm_tv);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_et, "13911112222");
        click(add, R.id.confirm_tv);
        assertEquals("请选择推荐房源", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        // The customers data is kept as text so the end of the test can show nothing was added.
        String customers = String.valueOf(server.data.get("customers"));
        // Storing the cached user with the token expired makes the server reject the add. The app
        // must then clear the cached user and start LoginActivity.
        user.setToken("expired");
        AccountUtils.saveUserCache(RuntimeEnvironment.getApplication(), user);
        // The house comes in through the houseId and houseName extras, so no picker is needed this
        // time.
        add = launch(AddCustomerActivity.class, new Intent().putExtra("type", 1).putExtra("houseId", "1").putExtra("houseName", "绿地海珀外滩"));
        type(add, R.id.name_et, "陈小姐");
        type(add, R.id.phone_et, "13911112222");
        click(add, R.id.confirm_tv);
        Intent login = awaitStarted(add);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(AccountUtils.getUser(add));
        assertEquals(customers, String.valueOf(server.data.get("customers")));
    }
}
