/*
 * Posts a password-reset request with the phone, new password and code, then relays the result to
 * the attached view. attachView sets the view. detachView clears it and cancels requests tagged
 * with the context. Each callback checks for a null view, so responses that arrive after detaching
 * are dropped.
 */
package com.dorromex.fangchan.ui.login.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.contract.ForgetPswContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ForgetPswPresenter implements ForgetPswContract.Presenter {

    Context context;
    public ForgetPswPresenter( Context context) {
        this.context = context;
    }

    ForgetPswContract.View mView;

    @Override
    public void attachView( ForgetPswContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels by the same context that forgetPsw passes to the request.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void forgetPsw( String phone, String password, String code) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        // The response body is typed LazyResponse<Void>, so it carries only status and info.
        OkGoRequest.post("https://app.example//Api/PublicApi/findpwdSave", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess( Response<LazyResponse<Void>> response) {
                // The superclass handlers run first, before the view is notified.
                super.onSuccess(response);
                if (mView != null) {
                    // Status and info are copied into a CommonResult so the view gets the same
                    // type that registration uses.
                    CommonResult data = new CommonResult();
                    data.setInfo(response.body().getInfo());
                    data.setStatus(response.body().getStatus());
                    mView.showData(data);
                }
            }

            @Override
            public void onError( Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (mView != null) {
                    // The view gets no details about the failure; only onError() is called.
                    mView.onError();
                }
            }
        });
    }
}
