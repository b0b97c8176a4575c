/*
 * Covers the money screens reached from the Mine tab: the commission balance with its rules,
 * withdraw and detail links; the three-tab commission detail with paging; the bank card list,
 * delete and bind; withdrawal and its checks; feedback with picture uploads; and customer-service
 * dialing. Helpers keep the RecyclerView checks short: list waits for an adapter count, row
 * scrolls until a holder exists, shown joins a view's texts, and tab returns a detail fragment's
 * view. Seed data in the stub server is edited before a screen opens to reach empty or multi-page
 * states, and results are read back from the server's data afterward.
 */
package com.dorromex.fangchan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My commission, commission detail, bank cards, withdraw, feedback and customer service, from the Mine tab. */
public class MoneyTest extends MineTestBase {

    private MyCommissionActivity commission() {
        return openFromMine(R.id.commission_ly);
    }

    /**
     * A RecyclerView binds holders only near the visible range, so it scrolls first. The await
     * covers the layout pass that follows.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits for the exact count, so it also waits for an asynchronous load or a page append to
     * finish.
     */
    private static RecyclerView list(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The texts a view shows, joined. */
    private static String shown(View view) {
        // A TextView returns its own text. A group joins its children's texts depth-first with no
        // separator. Any other view yields an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private JSONArray seed(String key) {
        return server.data.getJSONArray(key);
    }

    private JSONObject agent() {
        return seed("agents").getJSONObject(0);
    }

    @Test
    public void commissionShowsBalanceAndOpensRulesWithdrawAndDetail() throws Exception {
        MyCommissionActivity commission = commission();
        assertEquals("1280.00", text(commission.getWindow().getDecorView(), R.id.value_tv));

        click(commission, R.id.rule_ly);
        WebViewActivity web = follow(commission);
        assertEquals("佣金规则", text(web.getWindow().getDecorView(), R.id.head_title_tv));
        String url = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string().contains("<h3>佣金规则</h3>"));

        click(commission, R.id.withdraw_ly);
        assertEquals(WithdrawActivity.class.getName(), awaitStarted(commission).getComponent().getClassName());
        click(commission, R.id.detail_ly);
        assertEquals(CommissionDetailActivity.class.getName(), awaitStarted(commission).getComponent().getClassName());
    }

    @Test
    public void commissionDetailTabsPageTheirLists() {
        // Empties issue so its tab shows the placeholder row. Adds ten copies of the first
        // withdrawal, making eleven, so that list needs a second page.
        seed("issue").clear();
        for (int i = 0; i < 10; i++) seed("withdrawals").add(seed("withdrawals").getJSONObject(0).clone());
        CommissionDetailActivity detail = follow(clicked(commission(), R.id.detail_ly));
        View extension = tab(detail, 0);
        // The first page holds ten rows.
        RecyclerView rows = list(extension, R.id.recycleView, 10);
        View first = row(rows, 0);
        assertEquals("推荐客户成交佣金（浦江花园）", text(first, R.id.title_tv));
        assertEquals("+300.00", text(first, R.id.state_tv));
        assertEquals("2026-11-28", text(first, R.id.date_tv));
        SmartRefreshLayout refresh = extension.findViewById(R.id.smart_refresh_view);
        // A failed page request must not lose the rows already shown. The retry that follows
        // appends the last two, taking the count from 10 to 12.
        loadMoreFails(refresh, "extension");
        refresh.autoLoadMore();
        list(extension, R.id.recycleView, 12);
        assertEquals("+850.00", text(row(rows, 11), R.id.state_tv));

        click(detail, R.id.issue_rb);
        RecyclerView issue = list(tab(detail, 1), R.id.recycleView, 1);
        // An empty list shows one placeholder row, not zero rows.
        assertEquals("暂无数据", shown(row(issue, 0)));

        click(detail, R.id.withdrawal_rb);
        // The eleven withdrawals seeded above arrive ten at a time: ten first, then the eleventh
        // after the failed attempt.
        View mine = row(list(tab(detail, 2), R.id.recycleView, 10), 0);
        assertEquals("提现500.00元（尾号1234）", text(mine, R.id.title_tv));
        assertEquals("已到账", text(mine, R.id.state_tv));
        refresh = tab(detail, 2).findViewById(R.id.smart_refresh_view);
        loadMoreFails(refresh, "withdrawals");
        refresh.autoLoadMore();
        list(tab(detail, 2), R.id.recycleView, 11);
    }

    @Test
    public void cardsListDeleteAndOfferToAddWhenNone() {
        MyCardActivity cards = openFromMine(R.id.my_card_ly);
        View card = row(list(cards.getWindow().getDecorView(), R.id.recycleView, 1), 0);
        assertEquals("张经纪", text(card, R.id.name_tv));
        assertEquals("账号：6225880000001234", text(card, R.id.account_tv));

        // Deleting the only card leaves a single placeholder row that offers to add one.
        card.findViewById(R.id.delete_iv).performClick();
        awaitToast("删除成功");
        assertTrue(seed("cards").isEmpty());
        RecyclerView rows = cards.findViewById(R.id.recycleView);
        await(() -> "您还没有绑定银行卡去添加".equals(shown(row(rows, 0))));
        row(rows, 0).findViewById(R.id.add_card_tv).performClick();
        assertEquals(BindCardActivity.class.getName(), awaitStarted(cards).getComponent().getClassName());
    }

    @Test
    public void bindCardStoresItAndTheListShowsIt() {
        openMine();
        click(main, R.id.my_card_ly);
        // Built from the Intent the Mine row started, with its own controller so it can be paused
        // and resumed after binding.
        ActivityController<MyCardActivity> controller = Robolectric.buildActivity(MyCardActivity.class, awaitStarted(main)).setup();
        MyCardActivity cards = controller.get();
        list(cards.getWindow().getDecorView(), R.id.recycleView, 1);
        click(cards, R.id.add_ly);
        BindCardActivity bind = follow(cards);
        assertEquals("绑定银行卡", text(bind.getWindow().getDecorView(), R.id.head_title_tv));
        type(bind, R.id.username_et, "张经纪");
        type(bind, R.id.card_et, "6222020000005678");
        type(bind, R.id.cardname_et, "工商银行");
        click(bind, R.id.confirm_tv);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        // The new card is appended after the seed card and tied to the logged-in agent's phone.
        assertEquals("6222020000005678", seed("cards").getJSONObject(1).getString("number"));
        assertEquals("13800000000", seed("cards").getJSONObject(1).getString("owner"));
        assertEquals("工商银行", seed("cards").getJSONObject(1).getString("name"));

        // Resuming the list screen reloads it, now with two cards.
        controller.pause().resume();
        RecyclerView rows = list(cards.getWindow().getDecorView(), R.id.recycleView, 2);
        assertEquals("账号：6222020000005678", text(row(rows, 1), R.id.account_tv));
    }

    @Test
    public void bindCardRefusesEmptyFields() {
        // Launched on its own. Each empty field is refused locally, in order: holder name, card
        // number, bank. No request is made.
        BindCardActivity bind = launch(BindCardActivity.class, new Intent());
        click(bind, R.id.confirm_tv);
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.username_et, "张经纪");
        click(bind, R.id.confirm_tv);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.card_et, "6222020000005678");
        click(bind, R.id.confirm_tv);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        assertFalse(bind.isFinishing());
    }

    private WithdrawActivity openWithdraw() {
        WithdrawActivity withdraw = follow(clicked(commission(), R.id.withdraw_ly));
        EditText money = withdraw.findViewById(R.id.money_et);
        // The hint shows the balance only after the screen's load finishes, so waiting on it means
        // the screen is ready.
        await(() -> "可提现金额1280.00".equals(String.valueOf(money.getHint())));
        return withdraw;
    }

    private void sendCode(WithdrawActivity withdraw) {
        click(withdraw, R.id.get_code_bt);
        awaitToast("验证码已发送");
        // The code is requested for the logged-in agent's phone, which the screen fills in.
        type(withdraw, R.id.code_et, server.smsCode("13800000000", "5"));
    }

    @Test
    public void withdrawLowersBalanceAndAddsDetailRow() {
        WithdrawActivity withdraw = openWithdraw();
        View root = withdraw.getWindow().getDecorView();
        // The minimum amount comes from the server, so it appears only after loading.
        await(() -> "100".equals(text(root, R.id.floor_amount_tv)));
        assertEquals("13800000000", text(root, R.id.phone_et));
        View card = row(list(root, R.id.card_recycler, 1), 0);
        assertEquals("账号：6225880000001234", text(card, R.id.account_tv));
        // Withdraw-all copies the whole balance into the amount field. The next step overwrites it
        // with 500.
        click(withdraw, R.id.all_withdraw_tv);
        assertEquals("1280.00", text(root, R.id.money_et));

        type(withdraw, R.id.money_et, "500");
        sendCode(withdraw);
        CheckBox chosen = card.findViewById(R.id.chose_chb);
        // The first tap chooses the card. Idling lets the adapter rebind before the second tap.
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chosen.performClick(); // the chosen card tapped again stays chosen
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chosen.isChecked());
        click(withdraw, R.id.confirm_tv);
        awaitToast("提现申请已提交");
        assertTrue(withdraw.isFinishing());
        // 1280.00 minus 500 leaves 780.00. The new withdrawal is inserted at index 0 with its
        // status, amount and card tail.
        assertEquals("780.00", agent().getString("money"));
        assertEquals("审核中", seed("withdrawals").getJSONObject(0).getString("status"));
        assertEquals("提现500.00元（尾号1234）", seed("withdrawals").getJSONObject(0).getString("describe"));
    }

    @Test
    public void withdrawChecksFieldsAndFloor() {
        WithdrawActivity withdraw = openWithdraw();
        View root = withdraw.getWindow().getDecorView();
        // Amount, code and card are refused synchronously, in that order. The floor refusal comes
        // last and is awaited.
        click(withdraw, R.id.confirm_tv);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // 50 passes the empty check but is below the floor of 100, so the floor check is what
        // finally refuses it.
        type(withdraw, R.id.money_et, "50");
        click(withdraw, R.id.confirm_tv);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        sendCode(withdraw);
        click(withdraw, R.id.confirm_tv);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // No withdrawal request went out for the three local refusals.
        assertFalse(server.requests.contains("UserApi/presentation"));

        row(list(root, R.id.card_recycler, 1), 0).findViewById(R.id.chose_chb).performClick();
        click(withdraw, R.id.confirm_tv);
        awaitToast("提现金额不能低于100元");
        assertFalse(withdraw.isFinishing());
        // The refused amount leaves the balance and the single seed withdrawal untouched.
        assertEquals("1280.00", agent().getString("money"));
        assertEquals(1, seed("withdrawals").size());
    }

    @Test
    public void withdrawWithoutCardOffersToAddOne() {
        // With no cards, the screen shows a dialog offering to add one once loading finishes.
        seed("cards").clear();
        WithdrawActivity withdraw = openWithdraw();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.add_card_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add_card_tv).performClick();
        Intent sent = awaitStarted(withdraw);
        assertEquals(BindCardActivity.class.getName(), sent.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        BindCardActivity bind = launch(BindCardActivity.class, sent);
        type(bind, R.id.username_et, "张经纪");
        type(bind, R.id.card_et, "6222020000005678");
        type(bind, R.id.cardname_et, "工商银行");
        click(bind, R.id.confirm_tv);
        awaitToast("绑定成功");
        // Even a cancelled result makes the screen reload its cards, so the newly bound card
        // appears.
        shadowOf(withdraw).receiveResult(sent, Activity.RESULT_CANCELED, null);
        View card = row(list(withdraw.getWindow().getDecorView(), R.id.card_recycler, 1), 0);
        assertEquals("账号：6222020000005678", text(card, R.id.account_tv));
    }

    @Test
    public void feedbackUploadsPicturesThenSendsText() throws Exception {
        FeedbackActivity feedback = openFromMine(R.id.feedback_ly);
        View root = feedback.getWindow().getDecorView();
        assertEquals("您好，张经纪", text(root, R.id.hello_tv));
        RecyclerView grid = feedback.findViewById(R.id.recyclerView);
        row(grid, 0).findViewById(R.id.imgView).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);

        LocalMedia[] picked = new LocalMedia[2];
        for (int i = 0; i < 2; i++) {
            // Each file's first byte is its index, 0 or 1, so the stored object shows which
            // picture was uploaded.
            File file = File.createTempFile("pick", ".png");
            Files.write(file.toPath(), new byte[]{(byte) i, '%', (byte) 0xff, 2}); // not text
            picked[i] = new LocalMedia();
            picked[i].setCompressPath(file.getPath());
        }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked))));
        // Two of nine allowed. The grid then holds the two pictures plus one more tile.
        assertEquals("2/9", text(root, R.id.pic_amount_tv));
        list(root, R.id.recyclerView, 3);
        // Removing position 0 drops the file that starts with 0, so the upload checked at the end
        // starts with 1.
        row(grid, 0).findViewById(R.id.imgV_delete).performClick();
        assertEquals("1/9", text(root, R.id.pic_amount_tv));

        type(feedback, R.id.content_et, "希望增加更多房源");
        click(feedback, R.id.submit_tv);
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        JSONObject sent = seed("feedback").getJSONObject(0);
        assertEquals("希望增加更多房源", sent.getString("content"));
        String key = sent.getJSONArray("feedback_img").getString(0);
        assertEquals(1, sent.getJSONArray("feedback_img").size());
        assertTrue(key.startsWith("feedback/") && key.endsWith(".png"));
        // Only the remaining picture was uploaded, under feedback/ with a .png name.
        assertEquals(1, server.objects.get("fangchan/" + key)[0]);
    }

    @Test
    public void feedbackNeedsTextAndSendsItAloneWithoutPictures() {
        FeedbackActivity feedback = openFromMine(R.id.feedback_ly);
        click(feedback, R.id.submit_tv);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Empty text sends no feedback request.
        assertFalse(server.requests.contains("UserApi/feedback"));

        type(feedback, R.id.content_et, "页面很好用");
        click(feedback, R.id.submit_tv);
        awaitToast("感谢您的反馈");
        // Without pictures, the feedback is stored with an empty image list.
        assertTrue(seed("feedback").getJSONObject(0).getJSONArray("feedback_img").isEmpty());
    }

    @Test
    public void customerServiceListsAndDialsAfterAsking() {
        CustomerServerActivity service = openFromMine(R.id.service_ly);
        assertEquals("客服列表", text(service.getWindow().getDecorView(), R.id.head_title_tv));
        RecyclerView rows = list(service.getWindow().getDecorView(), R.id.recycleView, 3);
        assertEquals("客服小王", text(row(rows, 0), R.id.name_tv));
        assertEquals("4000000001", text(row(rows, 0), R.id.phone_tv));

        // Each row asks before dialing. Cancelling closes the dialog and starts nothing.
        row(rows, 1).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要拨打电话吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(service).getNextStartedActivity());

        row(rows, 2).performClick();
        // The tap on row 2 shows no new dialog: the latest dialog is still the one already
        // dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == ask);

        row(rows, 0).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming starts ACTION_DIAL with a tel: URI of that row's number, which opens the
        // dialer without placing a call.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = awaitStarted(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getData().toString());
    }

    /**
     * Taps, then returns the same activity, so a tap and follow can nest in one expression.
     */
    private static <T extends Activity> T clicked(T activity, int id) {
        click(activity, id);
        return activity;
    }

    /**
     * Waits until the fragment manager holds a fragment at index before reading its view.
     */
    private static View tab(CommissionDetailActivity detail, int index) {
        await(() -> detail.getSupportFragmentManager().getFragments().size() > index);
        Fragment fragment = detail.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    @Test
    public void leavingTheMainScreenAndCommissionDetailWhileTheyLoadKeepsTheAppUp() {
        // Destroys the main screen and the detail screen right after their loads begin.
        // mainController is cleared so closeMain does not destroy the main screen a second time.
        loginCached();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        click(mainController.get(), R.id.mine_rb);
        mainController.pause().stop().destroy();
        mainController = null;
        ActivityController<CommissionDetailActivity> detail = Robolectric.buildActivity(CommissionDetailActivity.class, new Intent()).setup();
        click(detail.get(), R.id.issue_rb);
        click(detail.get(), R.id.withdrawal_rb);
        detail.pause().stop().destroy();
        // a call's answer or cancellation is posted to the main looper before the call counts as done
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkGo's client has no running calls, then idles the looper so the posted
        // answers run against the destroyed screens without crashing the app.
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
