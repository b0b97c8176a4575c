/*
 * Lets the user confirm the phone number bound to the cached account and then replace it with a
 * new one, in two stages on one screen. onCreate reads the cached user; a non-empty bound number
 * is masked for display and sets needVerify, so the code and submit buttons act on that number and
 * submit calls the presenter's verifyPhone. When showVerifyData gets status 1, the screen switches
 * to the new-number form and clears needVerify, after which the same buttons act on phone2Et and
 * submit calls modifyPhone. showData then writes the new number into the cached user and closes
 * the screen.
 */
package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.mine.contract.ModifyPhoneContract;
import com.dorromex.fangchan.ui.mine.presenter.ModifyPhonePresenter;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.TimeCountUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPhoneActivity extends BaseActivity implements ModifyPhoneContract.View{


    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.phone1_tv)
    TextView phone1Tv;
    @BindView(R.id.phone1_ly)
    LinearLayout phone1Ly;
    @BindView(R.id.phone2_et)
    EditText phone2Et;
    @BindView(R.id.phone2_ly)
    LinearLayout phone2Ly;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_bt)
    Button getCodeBt;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Created and attached in onCreate; the contract reports back through showData and
     * showVerifyData.
     */
    ModifyPhoneContract.Presenter presenter;

    //true 已绑定手机
    //false 未绑定手机
    boolean needVerify;
    /**
     * Bound number read from the cached user; it stays null when there is no cached user, which
     * leaves needVerify false.
     */
    String phone;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * countdown.
     */
    TimeCountUtil timeCountUtil;


    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        headTitleTv.setText("验证手机号");
        presenter = new ModifyPhonePresenter(this);
        presenter.attachView(this);

        //读取已绑定的手机号
        UserInfoBean user = AccountUtils.getUser(this);
        if (user != null) {
            phone = user.getPhone();
        }

        if (EmptyUtils.isNotEmpty(phone)) {
            headTitleTv.setText("验证手机号");
            //处理手机展现效果
            if (EmptyUtils.isNotEmpty(phone)&&phone.length() == 11){
                String result=phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");//只支持手机号码的加密
                // Keeps the first three digits. For "13812345678", substring(3) has 8 chars, so
                // str is phone.substring(0, 3) = "138"; with "****" and substring(7) = "5678" the
                // label reads "138****5678". Only an 11-char number is masked; any other length
                // leaves phone1Tv unset.
                String str = phone.substring(0, phone.length() - phone.substring(3).length());
                String tempStr = "****";
                String str1 = phone.substring(7);
                String phoneStr = str + tempStr + str1;
                phone1Tv.setText(phoneStr);
            }

            needVerify=true;
            sureTv.setText("立即验证");

        }
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.head_back_ly, R.id.get_code_bt, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;

            case R.id.get_code_bt:
                // In verify mode the code goes to the bound number with type 6; otherwise it goes
                // to the typed new number with type 4, and an empty field only shows a toast.
                if (needVerify){
                    getCode(phone,6);
                }else {
                    String phone2 = phone2Et.getText().toString();
                    if (EmptyUtils.isNotEmpty(phone2)){
                        getCode(phone2,4);
                    }else {
                        ToastUtil.showToast("请输入电话号码");
                    }
                }
                break;

            case R.id.sure_tv:
                // Both branches check the code before the number. The argument order differs:
                // verifyPhone takes the code first, while modifyPhone takes the number first.
                if (needVerify){
                    String code = codeEt.getText().toString();
                    if (EmptyUtils.isEmpty(code)){
                        ToastUtil.showToast("请输入验证码");
                    }else if (EmptyUtils.isEmpty(phone)){
                        ToastUtil.showToast("需要验证的手机号码为空了");
                    }else {
                        presenter.verifyPhone(code,phone);
                    }
                }else {
                    String code = codeEt.getText().toString();
                    String phone2 = phone2Et.getText().toString();
                    if (EmptyUtils.isEmpty(code)){
                        ToastUtil.showToast("请输入验证码");
                    }else if (EmptyUtils.isEmpty(phone2)){
                        ToastUtil.showToast("需要更换的手机号码不能为空");
                    }else{
                        presenter.modifyPhone(phone2,code);
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("type", type);

        OkGoRequest.post("https://app.housing.example//Api/PublicApi/smsCode", this, httpParams, new JsonCallback<LazyResponse<Void>>(ModifyPhoneActivity.this, false) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                timeCountUtil = new TimeCountUtil(ModifyPhoneActivity.this, 60000L, 1000L, getCodeBt);
                timeCountUtil.start();
                ToastUtil.showToast(response.body().getInfo());
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }

        });

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showData(CommonResult bean) {
        // Toasts the server info whatever the status; only status 1 updates the cache and
        // finishes. A null result does nothing.
        if (bean != null) {
            String info = bean.getInfo();
            int status = bean.getStatus();
            ToastUtil.showToast(info);
            if (status == 1) {
                UserInfoBean user = AccountUtils.getUser(ModifyPhoneActivity.this);
                // The saved number is read from phone2Et when the result arrives, not at submit
                // time. The field must still hold the submitted number. With no cached user there
                // is no cache to update.
                if (user != null) {
                    user.setPhone(phone2Et.getText().toString());
                    AccountUtils.saveUserCache(ModifyPhoneActivity.this,user);
                }
                finish();
            }
        }
    }

    @Override
    public void showVerifyData(CommonResult bean) {
        if (bean!=null){
            int status = bean.getStatus();
            if (status==1){
                headTitleTv.setText("更换手机号");
                phone1Ly.setVisibility(View.GONE);
                phone2Ly.setVisibility(View.VISIBLE);
                needVerify=false;
                codeEt.setText(null);
                sureTv.setText("确认修改");
                // Stops the countdown and runs its finish step at once rather than after the
                // remaining ticks.
                if(timeCountUtil!=null){
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep updating getCodeBt after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

}
