/*
 * Fetches one page of the logged-in user's customers, optionally filtered by type and keyword, and
 * shows it on an attached view. Each call builds a fresh parameter set, so the caller drives
 * paging through p. Nothing here tracks the current page or merges pages. attachView sets the
 * view, and detachView clears it and cancels OkGo requests tagged with the context.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.CustomerBean;
import com.dorromex.fangchan.ui.mine.contract.MyCustomerContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCustomerPresenter implements MyCustomerContract.Presenter {

    MyCustomerContract.View mView;
    Context context;

    public MyCustomerPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MyCustomerContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getCustomerList(int p, String type, String keywords) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The page number is sent as given, with no range check here.
        params.put("p", p);
        // Blank filters are left out rather than sent empty, and keywords goes under the key
        // keyword; for example getCustomerList(2, "", "li") sends token, p=2 and keyword=li but no
        // type.
        if(EmptyUtils.isNotEmpty(type))
            params.put("type", type);
        if(EmptyUtils.isNotEmpty(keywords))
            params.put("keyword", keywords);

        OkGoRequest.post("https://app.example//Api/UserApi/customer", context, params, new JsonCallback<LazyResponse<List<CustomerBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CustomerBean>>> response) {
                super.onSuccess(response);
                if(mView != null){
                    // Only the page's list reaches showData; the view decides how to combine
                    // pages.
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CustomerBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
