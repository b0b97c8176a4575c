/*
 * Sends a customer recommendation to the server as a POST carrying the user's token and the form
 * fields, then reports the outcome to the attached view. attachView must come before recommend for
 * a reply to reach a view. detachView clears the view and cancels requests held under the context
 * tag, and both callbacks check mView for null, so a reply that arrives after detach is dropped.
 * Success passes the reply's info and status to showData; failure calls onError with no details.
 */
package com.dorromex.fangchan.ui.recommend.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.recommend.contract.RecommendContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class RecommendPresenter implements RecommendContract.Presenter{


    /**
     * Set by attachView and cleared by detachView; while it is null, replies are ignored.
     */
    RecommendContract.View mView;
    /**
     * Used for the token lookup, as the OkGo tag that detachView cancels, and by the callback.
     */
    Context context;

    public RecommendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RecommendContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void recommend(String userName, String sex,String phoneNumber,  String houseId, String remark) {
        // The keys are the server's field names; remark is sent under "content" and houseId under
        // "houseID".
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        params.put("user_name", userName);
        params.put("sex", sex);
        params.put("phone", phoneNumber);
        params.put("houseID", houseId);
        params.put("content",remark);

        OkGoRequest.post("https://api.example//Api/UserApi/insertcustomer", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                // Runs JsonCallback's own success handling before the view is told.
                super.onSuccess(response);
                if (mView != null) {
                    CommonResult commonResult = new CommonResult();
                    // Only info and status are copied, since the Void payload carries no data.
                    commonResult.setInfo(response.body().getInfo());
                    commonResult.setStatus(response.body().getStatus());
                    mView.showData(commonResult);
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
