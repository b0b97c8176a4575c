/*
 * Robolectric tests that open a house's detail screen from the Home list and check what it shows
 * and where each of its buttons leads: the album, the profile, the recommend form, the dialer, and
 * sharing to WeChat, QQ and Qzone. Most tests start with openDetail, which keeps the launched
 * MainActivity in main so later checks can read Home's tab state. Sharing goes through share,
 * which opens the share dialog, taps one option and requires the dialog to close. QQ's answers are
 * fed back with receiveResult, and WeChat's answers are replayed into WXEntryActivity by
 * answerFromWeChat. In one test the class registers itself on EventBus so that onEvent can collect
 * what WXEntryActivity posts.
 */
package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.recommend.AddCustomerActivity;
import com.dorromex.fangchan.util.EventBusUtils;
import com.dorromex.fangchan.widget.IdeaScrollView;
import com.dorromex.fangchan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HouseDetailTest extends AppTestBase {

    /**
     * Set only by openDetail, so a test that reads it, as the recommend test does, must call
     * openDetail first.
     */
    private MainActivity main;

    /** Opens house 1 from its row in the Home list, and waits for its detail. */
    private HouseDetailActivity openDetail() {
        loginCached();
        main = launch(MainActivity.class, new Intent());
        RecyclerView houses = main.findViewById(R.id.house_recycler);
        // The list fills after the launch, so the wait is needed; without it getChildAt(0) would
        // return null before the first click.
        await(() -> houses.getChildCount() > 0);
        houses.getChildAt(0).performClick();
        // The detail is the activity that main started after the row click, typed by the
        // assignment.
        HouseDetailActivity detail = follow(main);
        // The title arrives later than the screen itself, so waiting for non-empty text makes sure
        // every field is filled before the asserts read it.
        await(() -> text(detail, R.id.house_title_tv).length() > 0);
        return detail;
    }

    /**
     * Reads from the window's decor view so that the View overload used for list rows also serves
     * whole activities.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void detailShowsTheHouseWithItsTagsAndMapMarker() {
        HouseDetailActivity detail = openDetail();
        assertEquals("绿地海珀外滩", text(detail, R.id.head_title_tv));
        assertEquals("绿地海珀外滩", text(detail, R.id.house_title_tv));
        assertEquals("5张", text(detail, R.id.image_count_tv));
        assertEquals("浦东新区陆家嘴住宅，地铁、精装", text(detail, R.id.describe_tv));
        assertEquals("分销佣金30000元/套", text(detail, R.id.commission_tv));
        assertEquals("980万", text(detail, R.id.total_price_tv));
        assertEquals("120000元/㎡", text(detail, R.id.average_tv));
        assertEquals("住宅", text(detail, R.id.usage_tv));
        assertEquals("2025-06-18", text(detail, R.id.open_date_tv));
        assertEquals("2室", text(detail, R.id.unit_type_tv));
        assertEquals("82㎡", text(detail, R.id.square_tv));
        assertEquals("上海浦东新区陆家嘴", text(detail, R.id.location_tv));
        assertEquals("佣金规则：独立经纪人自己推荐的佣金30000元/套", text(detail, R.id.commission_rule_tv));
        assertTrue(text(detail, R.id.rules_tv).startsWith("客户到访并成交后结佣"));
        RecyclerView tags = detail.findViewById(R.id.tag_recycler);
        // The tag rows bind asynchronously, and the house has exactly two tags, so the test waits
        // for that count rather than reading the list at once.
        await(() -> tags.getChildCount() == 2);
        assertEquals("地铁", text(tags.getChildAt(0), R.id.name_tv));
        BaiduMap map = ((MapView) detail.findViewById(R.id.bmap_view)).getMap();
        // Exactly one marker is placed, for this house; its latitude and the map's centre
        // longitude are both the house's own coordinates.
        assertEquals(1, map.getMarkers().size());
        assertEquals(31.240, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(121.505, map.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void detailOpensAlbumProfileAndRecommendOnTheRecommendTab() {
        HouseDetailActivity detail = openDetail();
        click(detail, R.id.image_count_tv);
        Intent album = awaitStarted(detail);
        assertEquals(HouseAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The id travels as a String extra, so house 1 arrives as "1" and not as an int.
        assertEquals("1", album.getStringExtra("houseId"));
        assertEquals("绿地海珀外滩", album.getStringExtra("houseName"));
        click(detail, R.id.more_info_ly);
        assertEquals("1", ((HouseProfileActivity) follow(detail)).houseId);

        // Recommend closes the detail, switches Home's tab group to recommend_rb, and starts the
        // add-customer form with the house already filled in.
        click(detail, R.id.recommend_tv);
        AddCustomerActivity add = follow(detail);
        assertTrue(detail.isFinishing());
        assertEquals(R.id.recommend_rb, ((RadioGroup) main.findViewById(R.id.main_tab_rg)).getCheckedRadioButtonId());
        assertEquals("添加客户", text(add, R.id.head_title_tv));
        // The form started from a house hides title_tv.
        assertEquals(View.GONE, add.findViewById(R.id.title_tv).getVisibility());
        assertEquals("绿地海珀外滩", text(add, R.id.recommend_house_tv));
    }

    @Test
    public void consultAsksBeforeDialingAndCancelDialsNothing() {
        HouseDetailActivity detail = openDetail();
        // Consult shows a confirmation dialog first; nothing is dialled until the positive button
        // is pressed.
        click(detail, R.id.consult_tv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要拨打电话吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the button click posted, so the null check below is
        // not racing it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(detail, R.id.consult_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = awaitStarted(detail);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000001", dial.getDataString());
    }

    /**
     * Taps share_ly, then the option with the given id inside the share dialog, and checks that
     * the dialog is dismissed afterwards.
     */
    private static void share(HouseDetailActivity detail, int option) {
        click(detail, R.id.share_ly);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must already be showing, or the option lookup below would search a view that
        // was never displayed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(option).performClick();
        // The dismissal can be posted to the main looper, so the looper is idled before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsThePageToWeChatFriends() {
        // Installing a package with this name and signing certificate lets the WeChat SDK find the
        // app as installed, so the share goes out as an Intent to it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        HouseDetailActivity detail = openDetail();
        share(detail, R.id.wx_share_ly);
        Intent sent = awaitStarted(detail);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the request from the Intent's extras, so the test reads exactly what was handed
        // to WeChat.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        // WXSceneSession is the SDK's scene for sending to a chat, as opposed to the moments
        // timeline or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("房产经纪人", req.message.title);
        assertEquals("http://app.example//Api/PublicApi/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // the thumbnail is made from the app's logo, which stays whole for the screens that show it
        assertFalse(((BitmapDrawable) detail.getDrawable(R.mipmap.fc_logo)).getBitmap().isRecycled());
    }

    @Test
    public void shareToQqAndQzoneToastsWhatQqAnswers() {
        HouseDetailActivity detail = openDetail();
        share(detail, R.id.qq_share_ly);
        Intent qq = awaitStarted(detail);
        assertEquals(Tencent.ACTION_SHARE_TO_QQ, qq.getAction());
        // The same share URL reaches QQ under the key share_to_qq_target_url in the parameters of
        // the last share.
        assertEquals("http://app.example//Api/PublicApi/share", Tencent.getLastShare().params.getString("share_to_qq_target_url"));
        // RESULT_OK (-1) is shown as 分享成功.
        shadowOf(detail).receiveResult(qq, Activity.RESULT_OK, new Intent());
        awaitToast("分享成功");

        share(detail, R.id.qq_zone_ly);
        Intent zone = awaitStarted(detail);
        assertEquals(Tencent.ACTION_SHARE_TO_QZONE, zone.getAction());
        // RESULT_CANCELED (0) is shown as 分享取消.
        shadowOf(detail).receiveResult(zone, Activity.RESULT_CANCELED, new Intent());
        awaitToast("分享取消");
        share(detail, R.id.qq_share_ly);
        // Code 7 is neither -1 nor 0, so it falls into the failure case and 分享失败 is shown.
        shadowOf(detail).receiveResult(awaitStarted(detail), 7, new Intent());
        awaitToast("分享失败");
    }

    /** The Intent WeChat opens WXEntryActivity with, carrying its answer. */
    private static WXEntryActivity answerFromWeChat(BaseResp resp) {
        // The response is written into a Bundle the way the SDK carries it between apps.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the message to this app's own package, so the Intent the SDK builds targets
        // this app.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts an activity from the application; the next line takes that Intent, and
        // WXEntryActivity is launched with it as if WeChat had answered.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch(WXEntryActivity.class, intent);
    }

    /**
     * Events are collected in the order they are posted, and only while this instance is
     * registered on the default EventBus.
     */
    private final List<EventBusUtils.EventMessage> posted = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so posted is already
     * filled when answerFromWeChat returns.
     */
    @Subscribe
    public void onEvent(EventBusUtils.EventMessage message) {
        posted.add(message);
    }

    @Test
    public void weChatAnswersAreToastedOrPosted() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // WXEntryActivity finishes after handling each answer, whether or not the share succeeded.
        assertTrue(answerFromWeChat(shared).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The same Resp object is sent again with only errCode changed, so only the error code
        // separates the two toasts.
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answerFromWeChat(shared).isFinishing());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // Registration starts only after the share answers, so index 0 below is the first login
        // answer and not anything from a share.
        EventBus.getDefault().register(this);
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "wx-code";
        answerFromWeChat(login);
        login.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answerFromWeChat(login);
        // Unregistering before the asserts keeps any later post from changing the list being
        // checked.
        EventBus.getDefault().unregister(this);
        // The successful login posts code 10024 carrying the authorisation code as its data; the
        // denied one comes second, with 10025.
        assertEquals(10024, posted.get(0).getCode());
        assertEquals("wx-code", posted.get(0).getData());
        assertEquals(10025, posted.get(1).getCode());
    }

    @Test
    public void profileShowsTheHouseAndTabsFollowTheScroll() {
        HouseDetailActivity detail = openDetail();
        click(detail, R.id.more_info_ly);
        HouseProfileActivity profile = follow(detail);
        // The profile fills its fields later than it opens, so the test waits for the name before
        // reading any of them.
        await(() -> text(profile, R.id.name_tv).length() > 0);
        assertEquals("房产概况", text(profile, R.id.head_title_tv));
        assertEquals("绿地海珀外滩", text(profile, R.id.name_tv));
        assertEquals("980万", text(profile, R.id.total_price_tv));
        assertEquals("在售", text(profile, R.id.sale_state_tv));
        assertEquals("2室2厅1卫", text(profile, R.id.sale_type_tv));
        assertEquals("上海浦东新区陆家嘴售楼处", text(profile, R.id.sale_address_tv));
        assertEquals("沪房管(2025)预字0001号", text(profile, R.id.license_num_tv));

        IdeaScrollView scroll = profile.findViewById(R.id.scrollView);
        RadioGroup tabs = profile.findViewById(R.id.module_rg);
        // Tapping the third tab scrolls to that module's stored offset, araryDistance index 2; the
        // cast unboxes the Integer so the two ints compare.
        click(profile, R.id.rb3);
        assertEquals((int) profile.araryDistance.get(2), scroll.getScrollY());
        // Scrolling to one pixel past the second module's offset makes the tab group follow and
        // check rb2.
        scroll.scrollTo(0, profile.araryDistance.get(1) + 1);
        assertEquals(R.id.rb2, tabs.getCheckedRadioButtonId());
        click(profile, R.id.consult_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The profile dials the same number as the detail screen.
        assertEquals("tel:021-60000001", awaitStarted(profile).getDataString());
    }

    /** WeChat's signing certificate, as the WeChat SDK checks it. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
