/*
 * Robolectric tests for the settings screen opened from the Mine tab: logging out, the about-us
 * page, changing the phone number and changing the password. Each test opens SettingActivity
 * through openFromMine, follows the Intent it starts into the next screen, and checks the result
 * on screen and in the stub server. The server's requests list records the API paths called, and
 * agentField reads the stored phone and password. newPhoneTyped runs the two-step phone change up
 * to the final confirm, so the phone tests differ only in what happens on that last tap.
 */
package com.dorromex.fangchan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.net.UrlUtils;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.AccountUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends MineTestBase {

    private SettingActivity openSettings() {
        return openFromMine(R.id.setting_ly);
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        SettingActivity settings = openSettings();
        click(settings, R.id.logout_ly);
        // Logging out must call the exit API, drop the cached user, start LoginActivity and finish
        // both main and settings.
        assertEquals(LoginActivity.class.getName(), awaitStarted(settings).getComponent().getClassName());
        assertTrue(server.requests.contains("PublicApi/userexit"));
        assertNull(AccountUtils.getUser(settings));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsShowsTheServersPage() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.about_us_ly);
        WebViewActivity web = follow(settings);
        assertEquals("关于我们", text(web.getWindow().getDecorView(), R.id.head_title_tv));
        WebView wv = web.findViewById(R.id.wv);
        // The WebView must load UrlUtils.abountUs. An HTTP fetch of that same URL with OkHttp then
        // confirms the page served there carries the title text.
        assertEquals(UrlUtils.abountUs, shadowOf(wv).getLastLoadedUrl());
        String page = new OkHttpClient().newCall(new Request.Builder().url(UrlUtils.abountUs).build()).execute().body().string();
        assertTrue(page.contains("关于我们"));
    }

    /** Change phone, through the bound phone's check, with the new number and its code typed in. */
    private ModifyPhoneActivity newPhoneTyped() {
        SettingActivity settings = openSettings();
        click(settings, R.id.modify_phone_ly);
        ModifyPhoneActivity phone = follow(settings);
        // The bound number is shown masked, keeping its first three and last four digits.
        assertEquals("138****0000", text(phone.getWindow().getDecorView(), R.id.phone1_tv));
        click(phone, R.id.get_code_bt);
        awaitToast("验证码已发送");
        // The code is read back from the stub server for the bound number and typed in.
        type(phone, R.id.code_et, server.smsCode("13800000000", "6"));
        click(phone, R.id.sure_tv);
        // A correct code for the old number switches this same activity to its second step, which
        // the title change shows.
        await(() -> "更换手机号".equals(phone.headTitleTv.getText().toString()));

        type(phone, R.id.phone2_et, "13700000007");
        click(phone, R.id.get_code_bt);
        // Sending the new number's code is asynchronous, so the test waits until the server has
        // issued it before reading it.
        await(() -> server.smsCode("13700000007", "4") != null);
        type(phone, R.id.code_et, server.smsCode("13700000007", "4"));
        return phone;
    }

    @Test
    public void changePhoneVerifiesOldThenSavesNew() {
        ModifyPhoneActivity phone = newPhoneTyped();
        click(phone, R.id.sure_tv);
        awaitToast("手机号修改成功");
        assertTrue(phone.isFinishing());
        // Success must update both the cached user and the server's agent record.
        assertEquals("13700000007", AccountUtils.getUser(phone).getPhone());
        assertEquals("13700000007", agentField("phone"));
    }

    @Test
    public void changePhoneEndsWellWhenLoggedOutMeanwhile() {
        ModifyPhoneActivity phone = newPhoneTyped();
        // The tap is made directly so the cache can be cleared before the reply arrives. The
        // screen must still report success and finish, and the server still stores the new number.
        phone.findViewById(R.id.sure_tv).performClick();
        AccountUtils.clearUserCache(phone); // before the answer comes
        awaitToast("手机号修改成功");
        assertTrue(phone.isFinishing());
        assertEquals("13700000007", agentField("phone"));
    }

    @Test
    public void changePhoneRefusesEmptyFieldsAndWrongCode() {
        SettingActivity settings = openSettings();
        click(settings, R.id.modify_phone_ly);
        ModifyPhoneActivity phone = follow(settings);
        click(phone, R.id.sure_tv);
        // An empty code is refused at once, before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.code_et, "000000");
        click(phone, R.id.sure_tv);
        // A wrong code is refused only after the request, leaving the screen on the verify step
        // and the stored number unchanged.
        awaitToast("验证码错误");
        assertEquals("验证手机号", phone.headTitleTv.getText().toString());
        assertEquals("13800000000", agentField("phone"));
    }

    @Test
    public void changePasswordChecksOldOnServer() {
        SettingActivity settings = openSettings();
        click(settings, R.id.modify_psw_ly);
        ModifyPswActivity psw = follow(settings);
        type(psw, R.id.original_psw_et, "123456");
        type(psw, R.id.new_psw_et, "654321");
        type(psw, R.id.confirm_psw_et, "654321");
        click(psw, R.id.sure_tv);
        awaitToast("密码修改成功");
        assertTrue(psw.isFinishing());
        assertEquals("654321", agentField("password"));
    }

    @Test
    public void changePasswordRefusesEmptyMismatchAndWrongOld() {
        SettingActivity settings = openSettings();
        click(settings, R.id.modify_psw_ly);
        ModifyPswActivity psw = follow(settings);
        click(psw, R.id.sure_tv);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.original_psw_et, "111111");
        type(psw, R.id.new_psw_et, "654321");
        type(psw, R.id.confirm_psw_et, "654320");
        click(psw, R.id.sure_tv);
        // A mismatched confirmation is refused before any request, so update_pwd must not appear
        // among the recorded requests.
        assertEquals("确认新密码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("UserApi/update_pwd"));

        type(psw, R.id.confirm_psw_et, "654321");
        click(psw, R.id.sure_tv);
        // With consistent fields the request is sent, and the server rejects the wrong original
        // password: the screen stays open and the stored password is still 123456.
        awaitToast("原密码错误");
        assertFalse(psw.isFinishing());
        assertEquals("123456", agentField("password"));
    }
}
