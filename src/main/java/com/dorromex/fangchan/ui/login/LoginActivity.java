/*
 * Login screen. doLogin checks that the account and password are not empty and then passes them to
 * the presenter. When loginSuccess receives a user, the user is cached, MainActivity is opened and
 * this screen closes. The presenter is attached in onCreate and detached in onDestroy. The click
 * handler also opens the forgot-password and registration screens, and a check box shows or masks
 * the password.
 */
package com.dorromex.fangchan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.login.contract.LoginContract;
import com.dorromex.fangchan.ui.login.presenter.LoginPresenter;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ToastUtil;

public class LoginActivity extends BaseActivity implements LoginContract.View {


    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.psw_view_chb)
    CheckBox pswViewChb;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_ly)
    LinearLayout registerLy;

    /**
     * It is used only between attachView in onCreate and detachView in onDestroy.
     */
    LoginContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        presenter = new LoginPresenter(this);
        presenter.attachView(this);

        // The toggle switches the input type between visible and masked password, then moves the
        // selection to the end so the cursor stays after the last character.
        pswViewChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pswEt.setSelection(pswEt.getText().length());
                } else {
                    pswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pswEt.setSelection(pswEt.getText().length());
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * The switch has no default branch, so a click from any other id does nothing.
     */
    @OnClick({R.id.head_back_ly, R.id.forget_tv, R.id.login_tv, R.id.register_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.forget_tv:
                // Starts the reset screen on top of this one. Login stays in the back stack, so
                // finishing the reset screen returns here.
                startActivity(new Intent().setClass(this, ForgetPswActivity.class));
                break;
            case R.id.login_tv:
                doLogin();
                break;
            case R.id.register_ly:
                startActivity(new Intent().setClass(this, RegisterActivity.class));
                break;
        }
    }

    /**
     * The account is checked before the password. The first empty field shows its toast and stops,
     * so with both fields empty only the account prompt appears.
     */
    private void doLogin() {
        String account = accountEt.getText().toString();
        String psw = pswEt.getText().toString();
        if (EmptyUtils.isEmpty(account)) {
            ToastUtil.showToast("请输入账号");
            return;
        }

        if (EmptyUtils.isEmpty(psw)) {
            ToastUtil.showToast("请输入登录密码");
            return;
        }

        presenter.login(account, psw);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * A null bean does nothing and the user stays on the form. Otherwise the user is cached before
     * MainActivity starts, and finish() removes this screen so that Back from MainActivity does
     * not return to the login form.
     */
    @Override
    public void loginSuccess(UserInfoBean bean) {
        if (bean != null) {
            AccountUtils.saveUserCache(this, bean);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
