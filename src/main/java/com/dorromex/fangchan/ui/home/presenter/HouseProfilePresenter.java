/*
 * Fetches the profile summary of one house by id and passes it to an attached view. The request
 * carries the user's token and is posted with the stored Context. Each callback checks that a view
 * is attached, so results with no view are dropped. detachView clears the view and cancels OkGo
 * requests tagged with that Context.
 */
package com.dorromex.fangchan.ui.home.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.home.bean.HouseProfileBean;
import com.dorromex.fangchan.ui.home.contract.HouseProfileContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class HouseProfilePresenter implements HouseProfileContract.Presenter {
    Context context;
    HouseProfileContract.View mView;
    public HouseProfilePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HouseProfileContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        // From here on, callbacks that still fire see a null view and return without effect.
        mView=null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getHouseProfile(String id) {
        // Sends the token and house id; the single parsed profile goes to showData and failures to
        // onError.
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken(context));
        httpParams.put("id",id);
        OkGoRequest.post("https://app.house.example//Api/FangyuanApi/situation", context,httpParams, new JsonCallback<LazyResponse<HouseProfileBean>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<HouseProfileBean>> response) {
                super.onSuccess(response);
                if (mView!=null){
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<HouseProfileBean>> response) {
                super.onError(response);
                if (mView!=null){
                    mView.onError();
                }
            }
        });
    }
}
