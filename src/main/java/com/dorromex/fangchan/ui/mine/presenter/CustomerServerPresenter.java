/*
 * Fetches the customer-service contact list and forwards it to the attached view. Unlike the
 * user-related presenters, the request sends no token or other parameters. attachView and
 * detachView bracket the view's lifetime: a callback that fires after detach finds no view and
 * does nothing.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.ServerBean;
import com.dorromex.fangchan.ui.mine.contract.CustomerServerContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 在线客服
 */

public class CustomerServerPresenter implements CustomerServerContract.Presenter {

    CustomerServerContract.View mView;
    Context context;

    public CustomerServerPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(CustomerServerContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // Cancels still-pending requests whose OkGo tag is this context, so leaving the screen
        // does not keep the request running.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getDataList() {
        // Empty parameter set; no token is attached to this request.
        HttpParams params = new HttpParams();
        OkGoRequest.post("https://app.example//Api/PublicApi/service", context, params, new JsonCallback<LazyResponse<List<ServerBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<ServerBean>>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<ServerBean>>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });

    }
}
