/*
 * Runs a paged house search and passes each page of results to the attached view. search sends the
 * token, page number, type, keyword, city and status in one POST; on success it hands the body's
 * list to showData, and on failure it calls onError. attachView must come first, and detachView
 * clears the view and cancels OkGo requests tagged with the context, so replies that arrive late
 * are dropped.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.HouseBean;
import com.dorromex.fangchan.ui.home.contract.SearchContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {
    Context context;
    SearchContract.View mView;

    public SearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(SearchContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
       this.mView = null;
       OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void search(int type, int page, String keyword,String city,String status) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The page is sent under key p; nothing here tracks or advances it, so the caller owns
        // paging.
        params.put("p", page);
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("city",city);
        params.put("status",status);
        // Unlike the other requests in these presenters, this callback is built with true as its
        // second argument.
        OkGoRequest.post("https://api.server.example//Api/FangyuanApi/keyhouse", context, params, new JsonCallback<LazyResponse<List<HouseBean>>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<List<HouseBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<HouseBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
