/*
 * Fetches the data for a city picker and hands it to the attached view. getCityInfo posts an empty
 * parameter set and, on success, passes the single CityDataBean in the body to showData; on
 * failure it calls onError. The view is set by attachView and cleared by detachView, which also
 * cancels OkGo requests tagged with the context.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.CityDataBean;
import com.dorromex.fangchan.ui.home.contract.SelectCityContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SelectCityPresenter implements SelectCityContract.Presenter {
    Context context;
    SelectCityContract.View mView;

    public SelectCityPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(SelectCityContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getCityInfo() {
        // Left empty: this is the only lookup in these presenters that is sent without the user
        // token.
        HttpParams params = new HttpParams();
        OkGoRequest.post("https://api.server.example//Api/Region/city", context, params, new JsonCallback<LazyResponse<CityDataBean>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<CityDataBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // The data here is one object, not a list as in the other presenters' replies.
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<CityDataBean>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
