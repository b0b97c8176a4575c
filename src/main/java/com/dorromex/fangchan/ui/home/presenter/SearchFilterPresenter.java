/*
 * Loads the option lists for a house-search filter screen from the server and hands each list to
 * the attached view. Every public method builds an HttpParams holding the user token and posts it
 * through OkGoRequest with the context. The reply comes back to an anonymous JsonCallback, whose
 * success path passes the body's data to one view method and whose error path calls onError. The
 * view is shared mutable state: attachView must run before replies arrive for them to be shown,
 * and detachView clears it and cancels OkGo requests tagged with the context. The three region
 * methods post the same request and differ only in which view method gets the result.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.MoreFilterBean;
import com.dorromex.fangchan.ui.home.bean.PriceBean;
import com.dorromex.fangchan.ui.home.bean.RegionBean;
import com.dorromex.fangchan.ui.home.bean.UnitTypeBean;
import com.dorromex.fangchan.ui.home.contract.SearchFilterContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchFilterPresenter implements SearchFilterContract.Presenter {
    /**
     * Serves three roles: it is used to read the user token, it is passed to each request and
     * callback, and it is the tag detachView cancels by.
     */
    Context context;
    /**
     * Null until attachView and again after detachView; every callback checks it before use, so a
     * reply that lands after detaching is dropped instead of reaching a view that is gone.
     */
    SearchFilterContract.View mView;

    public SearchFilterPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(SearchFilterContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Clearing the view before cancelling means any callback that still runs sees null and
        // does nothing.
        this.mView = null;
        // Asks OkGo to cancel pending requests whose tag is this context.
        OkGo.getInstance().cancelTag(context);
    }

    /**
     * Only the token is sent, so the answer does not depend on any argument; the list goes to
     * showUnitTypeData.
     */
    @Override
    public void getUnitType() {
        HttpParams params = new HttpParams();
        // The token is read on each call rather than cached, so a changed login is used by the
        // next request.
        params.put("token", AccountUtils.getUserToken(context));
        OkGoRequest.post("https://api.server.example//Api/FangyuanApi/doolModel", context, params, new JsonCallback<LazyResponse<List<UnitTypeBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<UnitTypeBean>>> response) {
                // The base callback's own handling runs first, before the view sees the data.
                super.onSuccess(response);
                if (mView != null) {
                    mView.showUnitTypeData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<UnitTypeBean>>> response) {
                // The view gets only a bare onError, with nothing from the failed response passed
                // along.
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * Same shape as getUnitType against a different endpoint, delivering a list of PriceBean to
     * showPriceData.
     */
    @Override
    public void getPriceInfo() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        OkGoRequest.post("https://api.server.example//Api/FangyuanApi/doolMoney", context, params, new JsonCallback<LazyResponse<List<PriceBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<PriceBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.showPriceData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<PriceBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * Like the other lookups, but it also sends a caller-chosen type, and the list goes to
     * showMoreFilterData.
     */
    @Override
    public void getMoreFilterInfo(int type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The type is sent unchecked; this method does no range test on it.
        params.put("type", type);
        OkGoRequest.post("https://api.server.example//Api/FangyuanApi/morequery", context, params, new JsonCallback<LazyResponse<List<MoreFilterBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<MoreFilterBean>>> response) {
                super.onSuccess(response);
                if(mView!=null){
                    mView.showMoreFilterData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<MoreFilterBean>>> response) {
                super.onError(response);
                if(mView!=null){
                    mView.onError();
                }
            }
        });
    }

    /**
     * Looks up regions by an optional id and an optional name and delivers the list to
     * showRegionData.
     */
    @Override
    public void getRegion(String id, String name) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // TextUtils.isEmpty is true for both null and "", so either leaves the key out; for
        // example getRegion(null, "abc") posts only token and name, and getRegion("", "") posts
        // the token alone.
        if(!TextUtils.isEmpty(id)){
            params.put("id", id);
        }
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        OkGoRequest.post("https://api.server.example//Api/Region/linkage", context, params, new JsonCallback<LazyResponse<List<RegionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<RegionBean>>> response) {
                super.onSuccess(response);
                if(mView!=null){
                    mView.showRegionData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<RegionBean>>> response) {
                super.onError(response);
                if(mView!=null){
                    mView.onError();
                }
            }
        });
    }

    /**
     * Sends the same request as getRegion, but the reply goes to showRegionData2, so the view can
     * tell this list apart from the others when several lookups are outstanding.
     */
    @Override
    public void getRegion2(String id, String name) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        if(!TextUtils.isEmpty(id)){
            params.put("id", id);
        }
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        OkGoRequest.post("https://api.server.example//Api/Region/linkage", context, params, new JsonCallback<LazyResponse<List<RegionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<RegionBean>>> response) {
                super.onSuccess(response);
                if(mView!=null){
                    mView.showRegionData2(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<RegionBean>>> response) {
                super.onError(response);
                if(mView!=null){
                    mView.onError();
                }
            }
        });
    }

    /**
     * A third copy of the region lookup whose result goes to showRegionData3; a change to the
     * parameters or endpoint has to be made in all three methods to keep them in step.
     */
    @Override
    public void getRegion3(String id, String name) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        if(!TextUtils.isEmpty(id)){
            params.put("id", id);
        }
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        OkGoRequest.post("https://api.server.example//Api/Region/linkage", context, params, new JsonCallback<LazyResponse<List<RegionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<RegionBean>>> response) {
                super.onSuccess(response);
                if(mView!=null){
                    mView.showRegionData3(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<RegionBean>>> response) {
                super.onError(response);
                if(mView!=null){
                    mView.onError();
                }
            }
        });
    }
}
