/*
 * Runs the two steps of a phone-number change for the logged-in user and passes each server reply
 * to an attached view. Both requests post the same fields to the same endpoint. They differ only
 * in the type value, 1 for verifyPhone and 2 for modifyPhone, and in which view method gets the
 * result. attachView stores the view. detachView clears it and cancels OkGo requests held under
 * the context tag, and a reply that arrives with no view attached is dropped.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.contract.ModifyPhoneContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPhonePresenter implements ModifyPhoneContract.Presenter {

    /**
     * Set by attachView and nulled by detachView; every callback checks it first, so a reply that
     * arrives late never reaches a detached view.
     */
    ModifyPhoneContract.View mView;
    Context context;

    public ModifyPhonePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ModifyPhoneContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // OkGo cancels every pending request it holds under this context as its tag.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void verifyPhone(String code, String phoneNum) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        params.put("code",code);
        params.put("phone", phoneNum);
        // Type 1 marks the verification step; modifyPhone posts type 2 with the same keys.
        params.put("type", 1);
        OkGoRequest.post("https://app.example//Api/UserApi/saveUserphone", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if(mView != null){
                    // The reply carries no payload, so only its status and info are copied into a
                    // CommonResult for the view.
                    CommonResult result = new CommonResult();
                    result.setInfo(response.body().getInfo());
                    result.setStatus(response.body().getStatus());
                    mView.showVerifyData(result);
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

    @Override
    public void modifyPhone(String phoneNum, String code) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        params.put("code",code);
        params.put("phone", phoneNum);
        params.put("type", 2);
        OkGoRequest.post("https://app.example//Api/UserApi/saveUserphone", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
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
