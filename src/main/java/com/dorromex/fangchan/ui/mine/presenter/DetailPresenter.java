/*
 * Loads the withdrawal history one page at a time and passes each page to the attached view. Each
 * request sends the user's token and the requested page as p, and the list from the response body
 * goes straight to showData. Between attachView and detachView results are shown; after detachView
 * they are dropped and pending requests tagged with the context are cancelled.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.DetailBean;
import com.dorromex.fangchan.ui.mine.contract.DetailContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 提现明细
 */

public class DetailPresenter implements DetailContract.Presenter {

    DetailContract.View mView;
    Context             context;

    public DetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(DetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getDetails(int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The caller chooses the page; nothing here stores or advances it.
        params.put("p", page);
        OkGoRequest.post("https://app.example//Api/UserApi/withdrawal", context, params, new JsonCallback<LazyResponse<List<DetailBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<DetailBean>>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    // The list from the body is passed on without any checks.
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<DetailBean>>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }
}
