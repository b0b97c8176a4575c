/*
 * Loads two paged commission lists from separate endpoints and passes them to the attached view.
 * Both requests send the user's token and the page number as p, and both report failures through
 * the view's onError. attachView must be called before results can be shown; once detachView
 * clears the view, late responses are ignored and pending requests tagged with the context are
 * cancelled.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.CommissionBean;
import com.dorromex.fangchan.ui.mine.contract.CommissionContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 佣金明细
 */

public class CommissionPresenter implements CommissionContract.Presenter {

    CommissionContract.View mView;
    Context                 context;

    public CommissionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(CommissionContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getDataList1(int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The page number goes out unchanged as p; the presenter keeps no page counter, so the
        // caller tracks which page comes next.
        params.put("p", page);
        OkGoRequest.post("https://app.example//Api/UserApi/extensionList", context, params, new JsonCallback<LazyResponse<List<CommissionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CommissionBean>>> response) {
                super.onSuccess(response);
                // Null once the view has been detached, in which case the data is discarded.
                if (null != mView) {
                    mView.showData1(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CommissionBean>>> response) {
                // Only the view's generic onError is called; no details of the failure reach it.
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });

    }

    @Override
    public void getDataList2(int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // Same paging scheme as getDataList1, against the second list's endpoint.
        params.put("p", page);
        OkGoRequest.post("https://app.example//Api/UserApi/issueList", context, params, new JsonCallback<LazyResponse<List<CommissionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CommissionBean>>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.showData1(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CommissionBean>>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }
}
