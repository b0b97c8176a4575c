/*
 * Loads the photo album for one house by its id and passes the list to an attached view. The
 * request carries the user's token and is posted with the stored Context. Both callbacks check for
 * a view first, so results arriving before attachView or after detachView are ignored. detachView
 * also cancels OkGo requests tagged with that Context.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.HouseAlbumBean;
import com.dorromex.fangchan.ui.home.contract.HouseAlbumContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HouseAlbumPresenter implements HouseAlbumContract.Presenter {
    Context context;
    HouseAlbumContract.View mView;

    public HouseAlbumPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HouseAlbumContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        // Clearing the view first means a response delivered later falls through the null checks
        // below.
        mView=null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getHouseAlbum(String id) {
        // Sends the token and the house id. The parsed list goes to showData, and any failure goes
        // to onError.
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken(context));
        httpParams.put("id",id);
        OkGoRequest.post("https://app.house.example//Api/FangyuanApi/album", context, httpParams, new JsonCallback<LazyResponse<List<HouseAlbumBean>>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<HouseAlbumBean>>> response) {
                super.onSuccess(response);
                if (mView!=null){
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<HouseAlbumBean>>> response) {
                super.onError(response);
                if (mView!=null){
                    mView.onError();
                }
            }
        });
    }
}
