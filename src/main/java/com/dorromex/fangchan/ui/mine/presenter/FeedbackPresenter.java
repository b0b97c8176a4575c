/*
 * Submits user feedback text, optionally with an image string, and reports the server's status and
 * message to the attached view. The request carries the user's token, the content and, when
 * provided, feedback_img; the success callback builds a CommonResult from the response body.
 * Callbacks check that the view is still attached, and detachView cancels pending requests tagged
 * with the context.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.contract.FeedbackContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 意见反馈
 */

public class FeedbackPresenter implements FeedbackContract.Presenter {

    FeedbackContract.View mView;
    Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(FeedbackContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void feedback(String content, String imgs) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        params.put("content", content);
        // TextUtils.isEmpty covers both null and an empty string, so in either case the
        // feedback_img field is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(imgs)) {
            params.put("feedback_img", imgs);
        }
        OkGoRequest.post("https://app.example//Api/UserApi/feedback", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    // The response carries no data, so only its status and info are copied for the
                    // view to act on.
                    CommonResult result = new CommonResult();
                    result.setInfo(response.body().getInfo());
                    result.setStatus(response.body().getStatus());
                    mView.showData(result);
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });

    }
}
