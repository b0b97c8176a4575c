/*
 * Drives the password-reset screen, where the user asks for a code by phone and then submits the
 * code with a new password typed twice. getCode posts the phone number directly through
 * OkGoRequest and, on success, starts a 60-second countdown tied to the code button. forgetPsw
 * validates the four fields and hands phone, password and code to the presenter, which is attached
 * in onCreate and detached in onDestroy. showData shows the result's info text and closes the
 * screen only when the status is 1. Two check boxes switch their password fields between masked
 * and visible text.
 */
package com.dorromex.fangchan.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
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
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.contract.ForgetPswContract;
import com.dorromex.fangchan.ui.login.presenter.ForgetPswPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.TimeCountUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ForgetPswActivity extends BaseActivity implements ForgetPswContract.View {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_bt)
    Button getCodeBt;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.psw_view_chb)
    CheckBox pswViewChb;
    @BindView(R.id.confirm_psw_et)
    EditText confirmPswEt;
    @BindView(R.id.confirm_psw_view_chb)
    CheckBox confirmPswViewChb;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Handles the reset request; it is attached to this view in onCreate and detached in
     * onDestroy, so it is only used between those two calls.
     */
    ForgetPswContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // Must run after setContentView, because it looks the views up in the inflated layout;
        // every bound field is null before this line.
        ButterKnife.bind(this);
        headTitleTv.setText("忘记密码");

        presenter = new ForgetPswPresenter(this);
        presenter.attachView(this);

        // Checking the box shows the password as plain text and unchecking masks it again. After
        // each switch the selection is moved to the end of the text, so the cursor sits after the
        // last character.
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

        // Same toggle for the confirm field; it works independently of the first box, so one field
        // can be visible while the other is masked.
        confirmPswViewChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPswEt.setSelection(confirmPswEt.getText().length());
                } else {
                    confirmPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPswEt.setSelection(confirmPswEt.getText().length());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the base class tears down the
        // activity.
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
     * Only an empty phone field is rejected, with a toast and no request; any non-empty text,
     * whatever its format, is sent as is, together with type 2.
     */
    private void getCode() {
        String phone = phoneEt.getText().toString();
        if (EmptyUtils.isNotEmpty(phone)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("phone", phone);
            httpParams.put("type", 2);
            // On success the countdown starts and the server's info message is shown; on error
            // only the base callback's handling runs, so the button stays usable for another try.
            OkGoRequest.post("https://app.example//Api/PublicApi/smsCode", this, httpParams, new JsonCallback<LazyResponse<Void>>(this, false) {
                @Override
                public void onSuccess(Response<LazyResponse<Void>> response) {
                    super.onSuccess(response);
                    // 60000 ms total in 1000 ms steps gives 60 ticks, and getCodeBt is handed to
                    // the timer. A new timer is created on every successful request.
                    TimeCountUtil time = new TimeCountUtil(ForgetPswActivity.this, 60000L, 1000L, getCodeBt);
                    time.start();
                    ToastUtil.showToast(response.body().getInfo());
                }

                @Override
                public void onError(Response<LazyResponse<Void>> response) {
                    super.onError(response);
                }
            });
        } else {
            ToastUtil.showToast("请输入手机号");
        }
    }

    /**
     * Reads all four fields once, at the moment of the click.
     */
    private void forgetPsw() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        String psw = pswEt.getText().toString();
        String confirmPsw = confirmPswEt.getText().toString();
        // Fields are checked top to bottom. Only the first empty one, or a confirm password that
        // differs, is reported and nothing is sent.
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        if (EmptyUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }

        if (EmptyUtils.isEmpty(psw)) {
            ToastUtil.showToast("请输入密码");
            return;
        }

        if (EmptyUtils.isEmpty(confirmPsw)) {
            ToastUtil.showToast("请输入确认密码");
            return;
        }

        // The comparison is exact, with no trimming: "abc1" and "abc1 " count as different, so the
        // mismatch toast appears and nothing is sent.
        if (!psw.equals(confirmPsw)) {
            ToastUtil.showToast("设置登录密码前后不一致");
            return;
        }

        // The argument order is phone, new password, code. The confirm field is checked against
        // the password but is not passed on.
        presenter.forgetPsw(phone, psw, code);
    }

    /**
     * One handler serves the three clickable views. The back row closes the screen without sending
     * anything.
     */
    @OnClick({R.id.head_back_ly, R.id.get_code_bt, R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.get_code_bt:
                getCode();
                break;
            case R.id.confirm_tv:
                forgetPsw();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showData(CommonResult result) {
        if (result != null) {
            ToastUtil.showToast(result.getInfo());
            if (result.getStatus() == 1) {
                finish();
            }
        }
    }
}
