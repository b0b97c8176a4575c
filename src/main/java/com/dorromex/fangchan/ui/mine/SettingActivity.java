/*
 * Settings screen whose rows all share one click handler: three open other screens and the last
 * logs out. Logout posts the stored token. Only on a successful response does it clear the cached
 * user, open login and close both this screen and the main screen.
 */
package com.dorromex.fangchan.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.net.UrlUtils;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 设置：修改手机号、修改密码、关于我们、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.head_title_tv)).setText("设置");
        // One listener for all five rows; onClick tells them apart by view id.
        for (int id : new int[]{R.id.head_back_ly, R.id.modify_phone_ly, R.id.modify_psw_ly, R.id.about_us_ly, R.id.logout_ly}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.modify_phone_ly:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.modify_psw_ly:
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case R.id.about_us_ly:
                // The extras carry type 2, a title and the page address from UrlUtils.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", UrlUtils.abountUs);
                startActivity(intent);
                break;
            case R.id.logout_ly:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        HttpParams params = new HttpParams();
        // The token is null when no user is cached; it is sent as it is.
        params.put("token", AccountUtils.getUserToken(this));
        OkGoRequest.post(UrlUtils.userexit, this, params, new JsonCallback<LazyResponse<Void>>(this, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // The cache is cleared before LoginActivity starts, so AccountUtils.getUser
                // returns null from then on.
                AccountUtils.clearUserCache(SettingActivity.this);
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                // Closes the main screen through its static reference, so the logged-out main
                // screen is not left behind.
                MainActivity.finishActivity();
                finish();
            }
        });
    }
}
