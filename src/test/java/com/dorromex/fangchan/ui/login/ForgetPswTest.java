/*
 * Drives the forgotten-password screen against the stub server, then checks toasts, whether the
 * screen finishes, and the password the server stores. openForget reaches ForgetPswActivity from
 * the login screen and requests an SMS code, so a later reset has a code that server.smsCode can
 * read back. password() reads what the server saved. The last test builds the screen directly and
 * destroys it while its request is still running.
 */
package com.dorromex.fangchan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class ForgetPswTest extends AppTestBase {

    private static final String PHONE = "13800000000";

    /**
     * The awaited toast confirms the server has issued the code before the caller reads it. follow
     * returns the screen that the login tap started.
     */
    private ForgetPswActivity openForget(LoginActivity login) {
        click(login, R.id.forget_tv);
        ForgetPswActivity forget = follow(login);
        type(forget, R.id.phone_et, PHONE);
        click(forget, R.id.get_code_bt);
        awaitToast("验证码已发送");
        return forget;
    }

    /**
     * Reads the password from the server's agents array, so the checks see what the reset request
     * changed and not what the screen shows.
     */
    private String password() {
        return StubServer.agentByPhone(server.data.getJSONArray("agents"), PHONE).getString("password");
    }

    @Test
    public void resetWithCodeThenOnlyTheNewPasswordLogsIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ForgetPswActivity forget = openForget(login);
        // The send button stays disabled after a send.
        assertFalse(forget.findViewById(R.id.get_code_bt).isEnabled());
        type(forget, R.id.code_et, server.smsCode(PHONE, "2"));
        type(forget, R.id.psw_et, "654321");
        type(forget, R.id.confirm_psw_et, "654321");
        click(forget, R.id.confirm_tv);
        awaitToast("密码重置成功");
        assertTrue(forget.isFinishing());
        assertEquals("654321", password());

        // The same LoginActivity that opened the reset screen is reused. The old password must now
        // be refused before the new one reaches MainActivity.
        type(login, R.id.account_et, PHONE);
        type(login, R.id.psw_et, "123456");
        click(login, R.id.login_tv);
        awaitToast("密码错误");
        type(login, R.id.psw_et, "654321");
        click(login, R.id.login_tv);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyCodeSendsNothingAndWrongCodeIsRefused() {
        ForgetPswActivity forget = openForget(launch(LoginActivity.class, new Intent()));
        type(forget, R.id.psw_et, "654321");
        type(forget, R.id.confirm_psw_et, "654321");
        click(forget, R.id.confirm_tv);
        // This refusal happens on the device and no request goes out, so the toast is read
        // directly instead of awaited.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.code_et, server.smsCode(PHONE, "2"));
        type(forget, R.id.confirm_psw_et, "654320");
        click(forget, R.id.confirm_tv);
        assertEquals("设置登录密码前后不一致", ShadowToast.getTextOfLatestToast());
        // Only the SMS send has reached the server. Neither local refusal sent anything.
        assertEquals(1, server.requests.size());
        type(forget, R.id.confirm_psw_et, "654321");

        // Chooses six digits that differ from the issued code: 000001 if the code is 000000,
        // otherwise 000000.
        type(forget, R.id.code_et, server.smsCode(PHONE, "2").equals("000000") ? "000001" : "000000");
        click(forget, R.id.confirm_tv);
        awaitToast("验证码错误");
        // A refused code leaves the screen open and the seed password unchanged.
        assertFalse(forget.isFinishing());
        assertEquals("123456", password());
    }

    @Test
    public void leavingDuringTheResetKeepsTheAppUp() {
        // The activity is destroyed right after submitting, so the reset answers after it is gone.
        // The test passes if the dialog ends up dismissed and nothing crashes.
        ActivityController<ForgetPswActivity> screen = Robolectric.buildActivity(ForgetPswActivity.class, new Intent()).setup();
        type(screen.get(), R.id.phone_et, PHONE);
        type(screen.get(), R.id.code_et, "000000");
        type(screen.get(), R.id.psw_et, "654321");
        type(screen.get(), R.id.confirm_psw_et, "654321");
        click(screen.get(), R.id.confirm_tv);
        screen.destroy();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
