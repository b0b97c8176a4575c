/*
 * Submits a registration with seven string fields as POST parameters and reports the server's
 * status and info to the attached view. attachView sets the view. detachView clears it and cancels
 * requests tagged with the context. Both callbacks check for a null view, so a response that
 * arrives after detaching changes nothing.
 */
package com.dorromex.fangchan.ui.login.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.contract.RegisterContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class RegisterPresenter implements RegisterContract.Presenter {

    Context context;
    public RegisterPresenter( Context context) {
        this.context = context;
    }

    RegisterContract.View mView;

    @Override
    public void attachView( RegisterContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void register( String phone, String code, String pwd,String uname,String xzz,String agent,String sfzhImg) {
        // The keys sent are the server's names: sfzhImg goes out as "sfzh_img", and the other six
        // use the same spelling as their Java parameters. Renaming a key changes the request the
        // server receives.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("uname",uname );
        params.put("xzz",xzz );
        params.put("agent",agent );
        params.put("sfzh_img",sfzhImg );
        // The body is typed LazyResponse<Void>, so success carries only status and info, not user
        // data.
        OkGoRequest.post("https://app.example//Api/PublicApi/register", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {

            @Override
            public void onSuccess( Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // A successful callback still passes the server's status on, so
                    // registerSuccess must check it to know whether registration was accepted.
                    CommonResult data = new CommonResult();
                    data.setInfo(response.body().getInfo());
                    data.setStatus(response.body().getStatus());
                    mView.registerSuccess(data);
                }
            }

            @Override
            public void onError( Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (mView != null) {
                    // No failure details reach the view; it only receives onError().
                    mView.onError();
                }
            }
        });
    }
}
