/*
 * Fetches the detail record for one house by id and hands it to an attached view. The request
 * carries the user's token and is posted with the stored Context. Each callback checks for a view,
 * so results with no view attached are dropped. detachView clears the view and cancels OkGo
 * requests tagged with that Context.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.HouseDetailBean;
import com.dorromex.fangchan.ui.home.contract.HouseDetailContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class HouseDetailPresenter implements HouseDetailContract.Presenter {
    Context context;
    HouseDetailContract.View mView;

    public HouseDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HouseDetailContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        // After this, any late success or error callback finds mView null and does nothing.
        mView=null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getHouseInfo(String id) {
        // The single parsed detail object goes to showData; failures go to onError.
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken(context));
        httpParams.put("id",id);
        OkGoRequest.post("https://app.house.example//Api/FangyuanApi/csfyxiangqing", context, httpParams, new JsonCallback<LazyResponse<HouseDetailBean>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<HouseDetailBean>> response) {
                super.onSuccess(response);
                if(mView!=null){
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<HouseDetailBean>> response) {
                super.onError(response);
                if(mView!=null){
                    mView.onError();
                }
            }
        });

    }
}
