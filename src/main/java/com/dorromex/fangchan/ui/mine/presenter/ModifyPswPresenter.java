/*
 * Submits a password change for the logged-in user and reports the server's answer to an attached
 * view. modifyPsw posts the stored token, the old password, the new one and its repeat. The
 * reply's status and info are copied into a CommonResult for showData, and failures go to the
 * view's onError. attachView must run first for results to be shown. detachView clears the view
 * and cancels OkGo requests tagged with the context.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.contract.ModifyPswContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPswPresenter implements ModifyPswContract.Presenter {

    ModifyPswContract.View mView;
    Context context;

    public ModifyPswPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ModifyPswContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void modifyPsw(String oldPsw, String psw, String rePsw) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        params.put("old_password", oldPsw);
        params.put("new_password", psw);
        // Both copies of the new password are sent as given; this method does not compare them.
        params.put("qr_password", rePsw);

        OkGoRequest.post("https://app.example//Api/UserApi/update_pwd", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // Skips the reply once detachView has run, since mView is then null.
                if(mView != null){
                    CommonResult result = new CommonResult();
                    result.setInfo(response.body().getInfo());
                    result.setStatus(response.body().getStatus());
                    mView.showData(result);
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
