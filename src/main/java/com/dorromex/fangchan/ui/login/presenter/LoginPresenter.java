/*
 * Logs in by posting a phone and password, then passes the returned user data to the attached
 * view. attachView sets the view. detachView clears it and cancels requests tagged with the
 * context. Callbacks check for a null view so that late responses are ignored.
 */
package com.dorromex.fangchan.ui.login.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.login.contract.LoginContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LoginPresenter implements LoginContract.Presenter {

    Context context;
    public LoginPresenter( Context context) {
        this.context = context;
    }

    LoginContract.View mView;

    @Override
    public void attachView( LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void login( String phone, String password) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        // The body is parsed as LazyResponse<UserInfoBean>, and its data part is what loginSuccess
        // receives.
        OkGoRequest.post("https://app.example//Api/PublicApi/login", context, params, new JsonCallback<LazyResponse<UserInfoBean>>(context, true) {
            @Override
            public void onSuccess( Response<LazyResponse<UserInfoBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Only getData() is forwarded; the response's status and info are not passed
                    // to the view.
                    mView.loginSuccess(response.body().getData());
                }
            }

            @Override
            public void onError( Response<LazyResponse<UserInfoBean>> response) {
                super.onError(response);
                if (mView != null) {
                    // On failure the view learns nothing beyond the onError() call.
                    mView.onError();
                }
            }
        });
    }
}
