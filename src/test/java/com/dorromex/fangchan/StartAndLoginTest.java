/*
 * Robolectric tests of the start and login flow against the stub server that AppTestBase runs. The
 * splash screen is expected to route to login or main depending on whether a user is cached. Login
 * is expected to succeed, refuse bad input, survive its activity being destroyed mid-request, and
 * link to the other login screens. The last two tests drive JsonCallback directly: one feeds it
 * hand-built OkHttp responses to check how a status of 2 logs the user out, and one checks how a
 * callback without a context reports an error.
 */
package com.dorromex.fangchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.ForgetPswActivity;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.login.RegisterActivity;
import com.dorromex.fangchan.ui.login.SplashActivity;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestBase {

    /**
     * Launches the splash screen with no cached user and opens whatever it starts next, which the
     * first test shows is LoginActivity.
     */
    private LoginActivity openLogin() {
        return follow(launch(SplashActivity.class, new Intent()));
    }

    @Test
    public void startOpensLoginWithoutUserAndMainWithOne() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        // After starting login, the splash screen is expected to finish rather than stay on the
        // back stack.
        await(splash::isFinishing);

        loginCached();
        splash = launch(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginWithRightPasswordCachesUserAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.account_et, "13800000000");
        type(login, R.id.psw_et, "123456");
        click(login, R.id.login_tv);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // The token and city asserted next are read back through AccountUtils, which shows that
        // the server's answer for this account was cached.
        assertTrue(login.isFinishing());
        assertEquals("token-13800000000", AccountUtils.getUserToken(login));
        assertEquals("上海", AccountUtils.getUser(login).getUser_city());
    }

    @Test
    public void loginRefusesEmptyAccountAndWrongPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.psw_et, "123456");
        click(login, R.id.login_tv);
        // An empty account is caught before any request: the toast is already there after the
        // click, and the stub server has recorded nothing.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        type(login, R.id.account_et, "13800000000");
        type(login, R.id.psw_et, "654321");
        click(login, R.id.login_tv);
        // The wrong password does go out, so its toast comes from the server's answer and has to
        // be awaited; no screen opens and no user is cached.
        awaitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AccountUtils.getUser(login));
    }

    @Test
    public void leavingLoginDuringARequestKeepsTheAppUp() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        type(screen.get(), R.id.account_et, "13800000000");
        type(screen.get(), R.id.psw_et, "654321");
        click(screen.get(), R.id.login_tv);
        // The activity is destroyed while its request is in flight; the test passes if the loading
        // dialog ends up dismissed once the answer arrives.
        screen.destroy();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginLinksAndPasswordEye() {
        LoginActivity login = openLogin();
        EditText psw = login.findViewById(R.id.psw_et);
        click(login, R.id.psw_view_chb);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, psw.getInputType());
        click(login, R.id.psw_view_chb);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, psw.getInputType());

        click(login, R.id.forget_tv);
        assertTrue(follow(login) instanceof ForgetPswActivity);
        // The earlier follow already took the forget-password intent, so the next started activity
        // is the register one.
        click(login, R.id.register_ly);
        assertTrue(follow(login) instanceof RegisterActivity);
    }

    /**
     * Builds a 200 response carrying the given JSON, so that convertResponse can run without the
     * network; OkHttp's builder needs a request, hence the placeholder URL.
     */
    private static Response answer(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://app.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    @Test
    public void statusTwoLogsOutAndClosesMain() throws Throwable {
        loginCached();
        MainActivity main = launch(MainActivity.class, new Intent());
        JsonCallback<LazyResponse<Void>> callback = new JsonCallback<LazyResponse<Void>>(main, false) {
        };
        // Status 2 makes convertResponse throw with the info text as its message, while also
        // clearing the cached user, finishing main and starting login, as asserted below.
        try {
            callback.convertResponse(answer("{\"status\":2,\"info\":\"登录已失效\"}"));
        } catch (IllegalStateException expected) {
            assertEquals("登录已失效", expected.getMessage());
        }
        assertNull(AccountUtils.getUser(main));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Any other status, here 99, is expected to leave the activity open and to give back a
        // body whose data is null, even though the JSON carries a data value.
        Activity typed = launch(LoginActivity.class, new Intent());
        LazyResponse<String> body = new JsonCallback<LazyResponse<String>>(typed, false) {
        }.convertResponse(answer("{\"status\":99,\"info\":\"x\",\"data\":\"ignored\"}"));
        assertNull(body.getData());
        assertFalse(typed.isFinishing());
    }

    @Test
    public void callbackWithoutContextTakesAnErrorQuietly() {
        AtomicBoolean failed = new AtomicBoolean();
        // A JsonCallback with no context, posting to a path the test expects to fail; the override
        // records that onError ran, and afterwards no toast may have appeared.
        OkGoRequest.post("https://app.example//Api/PublicApi/none", this, new HttpParams(), new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<LazyResponse<Void>> response) {
                super.onError(response);
                failed.set(true);
            }
        });
        await(failed::get);
        assertNull(ShadowToast.getLatestToast());
    }
}
