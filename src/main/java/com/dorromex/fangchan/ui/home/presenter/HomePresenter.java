/*
 * Loads home-screen data for an attached view: a top block for a city, and a paged house list
 * narrowed by a filter bean. Each request carries the user's token, is posted through OkGoRequest
 * with the stored Context, and hands its parsed data to the view only while one is attached.
 * detachView clears the view and cancels OkGo requests tagged with that Context. As a result, a
 * response that arrives after detach is dropped by the null checks in each callback.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HomeTopBean;
import com.dorromex.fangchan.ui.home.bean.HouseBean;
import com.dorromex.fangchan.ui.home.contract.HomeContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Used to read the user token, passed to every request, and used as the tag that detachView
     * cancels by.
     */
    Context context;
    /**
     * Null before attachView and after detachView; both callbacks in each request test it before
     * use.
     */
    HomeContract.View mView;

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HomeContract.View view) {
        // Results can reach a view only after this call; a response that arrives earlier finds
        // mView null and is dropped.
        mView=view;
    }

    @Override
    public void detachView() {

        // Clearing the view makes any callback that still runs skip the view; cancelTag then stops
        // requests tagged with this Context.
        mView=null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getTopInfo(String city) {
        // Sends only the token and city.
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken(context));
        httpParams.put("city",city);
        OkGoRequest.post("https://app.house.example//Api/IndexApi/index", context, httpParams, new JsonCallback<LazyResponse<HomeTopBean>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<HomeTopBean>> response) {
                // The parent's handling runs first, then the payload goes to the view.
                super.onSuccess(response);
                if (mView!=null){
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<HomeTopBean>> response) {
                super.onError(response);
                if (mView!=null){
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void getSearchList(int p, FilterBean bean,int housetype) {
        // The token, page p and housetype are always sent. Each filter field is added only when
        // EmptyUtils reports it non-empty, so an unset filter is left out rather than sent blank.
        // bean must not be null, because its getters are called without a check.
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken(context));
        httpParams.put("p",p);
        httpParams.put("housetype",housetype);
//        lat lng scope minmoney maxmoney moneytype moneyId city county door area type
//        features status houseTime sort
        if(EmptyUtils.isNotEmpty(bean.getLat()) && EmptyUtils.isNotEmpty(bean.getLng())){
            httpParams.put("lat",bean.getLat());
            httpParams.put("lng",bean.getLng());

        }
        if(EmptyUtils.isNotEmpty(bean.getScope())){
            httpParams.put("scope",bean.getScope());
        }
        if(EmptyUtils.isNotEmpty(bean.getMinmoney())){
            httpParams.put("minmoney",bean.getMinmoney());
        }
        if(EmptyUtils.isNotEmpty(bean.getMaxmoney())){
            httpParams.put("maxmoney",bean.getMaxmoney());
        }
        if(EmptyUtils.isNotEmpty(bean.getMoneytype())){
            httpParams.put("moneytype",bean.getMoneytype());
        }
        if(EmptyUtils.isNotEmpty(bean.getMoneyId())){
            httpParams.put("moneyId",bean.getMoneyId());
        }
        if(EmptyUtils.isNotEmpty(bean.getCity())){
            httpParams.put("city",bean.getCity());
        }
        if(EmptyUtils.isNotEmpty(bean.getCounty())){
            httpParams.put("county",bean.getCounty());
        }
        if(EmptyUtils.isNotEmpty(bean.getDoor())){
            httpParams.put("door",bean.getDoor());
        }
        if(EmptyUtils.isNotEmpty(bean.getArea())){
            httpParams.put("area",bean.getArea());
        }
        if(EmptyUtils.isNotEmpty(bean.getType())){
            httpParams.put("type",bean.getType());
        }
        if(EmptyUtils.isNotEmpty(bean.getFeatures())){
            httpParams.put("features",bean.getFeatures());
        }
        if(EmptyUtils.isNotEmpty(bean.getStatus())){
            httpParams.put("status",bean.getStatus());
        }
        if(EmptyUtils.isNotEmpty(bean.getHouseTime())){
            httpParams.put("houseTime",bean.getHouseTime());
        }
        if(EmptyUtils.isNotEmpty(bean.getSort())){
            httpParams.put("sort",bean.getSort());
        }

        // The returned list goes to showHouseData; a failure calls the same onError that
        // getTopInfo uses.
        OkGoRequest.post("https://app.house.example//Api/FangyuanApi/newhouse", context, httpParams, new JsonCallback<LazyResponse<List<HouseBean>>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<HouseBean>>> response) {
                super.onSuccess(response);
                if (mView!=null){
                    mView.showHouseData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<HouseBean>>> response) {
                super.onError(response);
                if (mView!=null){
                    mView.onError();
                }
            }
        });
    }
}
