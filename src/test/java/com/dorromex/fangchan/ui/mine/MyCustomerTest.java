/*
 * Robolectric tests for the My Customers screen, reached by tapping my_customer_ly on the Mine tab
 * of main and launching MyCustomerActivity with the Intent that tap started. Each test works
 * against the stub server's data in server. openCustomers launches the screen and then waits until
 * refreshing has stopped and a given number of rows is laid out. row and option fetch laid-out
 * rows of the customer list and of the filter popup's option list. The tests cover row text and
 * drawables, paging after a failed page, status filtering, a name search and a customer added
 * through AddCustomerActivity.
 */
package com.dorromex.fangchan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.recommend.AddCustomerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the list is laid out. */
@Config(qualifiers = "h1000dp")
public class MyCustomerTest extends MineTestBase {

    /**
     * Set by launchCustomers and read by every helper below, so each test must launch the screen
     * before it uses them.
     */
    private MyCustomerActivity customers;

    /** My customers, opened from the Mine tab with the Intent it sends; waits for the first page. */
    private void openCustomers(int rows) {
        launchCustomers();
        awaitRows(rows);
    }

    private MyCustomerActivity launchCustomers() {
        openMine();
        clickTab(R.id.my_customer_ly);
        // The Intent that main started when the tab was tapped is handed to launch, so the screen
        // gets the same extras a real tap gives. The assignment also keeps the activity in
        // customers.
        return customers = launch(MyCustomerActivity.class, awaitStarted(main));
    }

    private void awaitRows(int rows) {
        // The wait checks both conditions. Checking the count alone could pass while a refresh is
        // still pending and the rows are about to be replaced.
        await(() -> !customers.smartRefreshView.isRefreshing() && customers.recycleView.getChildCount() == rows);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives no holder for a position that is not laid out,
        // which is why the class asks for a tall screen.
        return customers.recycleView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource a drawable was created from, so backgrounds and avatars
        // are compared by resource id rather than by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void listShowsMyCustomersNewestFirst() {
        openCustomers(3);
        assertEquals("我的客户", customers.headTitleTv.getText().toString());
        View signed = row(0);
        assertEquals("赵六", text(signed, R.id.name_tv));
        assertEquals("已签约", text(signed, R.id.state_tv));
        assertEquals("13900000003", text(signed, R.id.phone_tv));
        assertEquals("浦江花园", text(signed, R.id.house_tv));
        assertEquals("2026-11-20", text(signed, R.id.date_tv));
        assertEquals("2026-11-22", text(signed, R.id.expect_days_tv));
        // A signed customer's state label uses grey_state_bg, while the invalid one in row 1 uses
        // red_state_bg. Rows 0 and 2 show the two different avatar images.
        assertEquals(R.drawable.grey_state_bg, resId(signed.findViewById(R.id.state_tv).getBackground()));
        assertEquals(R.mipmap.kehu_touixang_n, resId(((ImageView) signed.findViewById(R.id.avatar_iv)).getDrawable()));
        TextView invalid = row(1).findViewById(R.id.state_tv);
        assertEquals("无效", invalid.getText().toString());
        assertEquals(R.drawable.red_state_bg, resId(invalid.getBackground()));
        assertEquals(R.mipmap.kehu_touxiang_nv, resId(((ImageView) row(2).findViewById(R.id.avatar_iv)).getDrawable()));
    }

    @Test
    public void laterPagesLoadAtTheEndOfTheListAfterAFailedOne() {
        JSONArray all = server.data.getJSONArray("customers");
        // Adding nine copies of the first customer to the three in the stub gives twelve
        // customers. The first page holds ten, so a second page of two exists.
        for (int i = 0; i < 9; i++) all.add(all.getJSONObject(0).clone());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) launchCustomers().recycleView.getAdapter();
        await(() -> adapter.getData().size() == 10);
        // loadMoreFails arranges a failed load. The autoLoadMore after it must still fetch the
        // second page and append its two customers, reaching exactly 12, with no page skipped or
        // repeated.
        loadMoreFails(customers.smartRefreshView, "customers");
        customers.smartRefreshView.autoLoadMore();
        await(() -> adapter.getData().size() == 12);
    }

    private CheckBox option(RecyclerView options, int position) {
        // Each filter option row holds its CheckBox under name_chb.
        return options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name_chb);
    }

    @Test
    public void filterByStatusThenReset() {
        openCustomers(3);
        click(customers, R.id.filter_rl);
        assertEquals(View.VISIBLE, customers.bgLy.getVisibility());
        View popup = customers.mPopupWindow1.getContentView();
        RecyclerView options = popup.findViewById(R.id.customer_filter_recycler);
        // The popup lists eleven status options; position 8 is 已签约.
        await(() -> options.getChildCount() == 11);
        assertEquals("已签约", option(options, 8).getText().toString());
        option(options, 8).performClick();
        // Checking one status reloads the list with only the matching customers, which here is a
        // single row.
        await(() -> customers.recycleView.getChildCount() == 1 && "赵六".equals(text(row(0), R.id.name_tv)));
        option(options, 8).performClick(); // the chosen option tapped again stays chosen
        assertTrue(option(options, 8).isChecked());

        // Reset puts the choice back on option 0 and clears option 8. sure_tv then closes the
        // popup and hides the dimming bgLy that opening it had shown.
        popup.findViewById(R.id.reset_ly).performClick();
        await(() -> option(options, 0).isChecked() && !option(options, 8).isChecked());
        popup.findViewById(R.id.sure_tv).performClick();
        await(() -> customers.bgLy.getVisibility() == View.GONE);
    }

    @Test
    public void filterMatchingNothingShowsTheEmptyView() {
        openCustomers(3);
        click(customers, R.id.filter_rl);
        RecyclerView options = customers.mPopupWindow1.getContentView().findViewById(R.id.customer_filter_recycler);
        await(() -> options.getChildCount() == 11);
        // Option 10 matches none of the stub customers, so the adapter ends with no data and its
        // empty view must exist and be shown.
        option(options, 10).performClick();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) customers.recycleView.getAdapter();
        await(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null && adapter.getEmptyView().isShown());
    }

    @Test
    public void searchByNameAsksTheServer() {
        openCustomers(3);
        type(customers, R.id.search_content_et, "李");
        // The search runs on the keyboard's search action, not on each keystroke, and the server
        // answers with one matching customer.
        customers.searchContentEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(1);
        assertEquals("李四", text(row(0), R.id.name_tv));
    }

    @Test
    public void addedCustomerShowsAfterPullToRefresh() {
        openCustomers(3);
        click(customers, R.id.add_ly);
        AddCustomerActivity add = follow(customers);
        // add_ly opens AddCustomerActivity with type 1.
        assertEquals(1, add.getIntent().getIntExtra("type", 0));
        click(add, R.id.recommend_house_ly);
        JSONObject house = server.data.getJSONArray("houses").getJSONObject(0);
        // The house picker itself is not run. Its RESULT_OK reply, carrying the first stub house's
        // id and xiaoqum, is delivered straight to AddCustomerActivity.
        shadowOf(add).receiveResult(awaitStarted(add), Activity.RESULT_OK,
                new Intent().putExtra("houseId", house.getString("id")).putExtra("houseName", house.getString("xiaoqum")));
        type(add, R.id.name_et, "孙七");
        type(add, R.id.phone_et, "13900000004");
        click(add, R.id.confirm_tv);
        awaitToast("推荐成功");
        add.finish();

        // The list does not reload by itself after the add; only this refresh brings in the new
        // customer. It shows at row 0, is stored as the fourth stub customer, and is owned by the
        // logged-in account's number.
        customers.smartRefreshView.autoRefresh();
        awaitRows(4);
        assertEquals("孙七", text(row(0), R.id.name_tv));
        JSONObject stored = server.data.getJSONArray("customers").getJSONObject(3);
        assertEquals("孙七", stored.getString("customer_name"));
        assertEquals("13800000000", stored.getString("owner"));
    }
}
