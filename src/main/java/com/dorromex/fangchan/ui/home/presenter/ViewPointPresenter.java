/*
 * Loads a paged list of ViewPointBean items and hands each page to the attached view. getList
 * posts the token and page number, then on success passes the body's list to showData, or on
 * failure calls onError. attachView must run before replies arrive for them to be shown;
 * detachView clears the view and cancels OkGo requests tagged with the context.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.ViewPointBean;
import com.dorromex.fangchan.ui.home.contract.ViewPointContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ViewPointPresenter implements ViewPointContract.Presenter {
    Context context;
    ViewPointContract.View mView;

    public ViewPointPresenter(Context context) {
        this.context = context;

    }

    @Override
    public void attachView(ViewPointContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The page goes under key p, as in the search request; the presenter keeps no paging
        // state, so each call fetches exactly the page it is given.
        params.put("p", page);
        OkGoRequest.post("https://api.server.example//Api/ArticleApi/article_show", context, params, new JsonCallback<LazyResponse<List<ViewPointBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<ViewPointBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Each page is passed on by itself; this presenter does not merge it with
                    // earlier pages.
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<ViewPointBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
