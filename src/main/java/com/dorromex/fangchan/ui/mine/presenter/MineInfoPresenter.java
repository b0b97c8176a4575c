/*
 * Loads the user's profile and saves a new avatar path, relaying each result to the attached view.
 * Both requests carry the user's token. The view's two showData overloads keep the results apart:
 * the profile arrives as MineInfoBean, the avatar save as a CommonResult with status and message.
 * The view is set by attachView and cleared by detachView, and every callback checks it before
 * use, so late responses are dropped.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.MineInfoBean;
import com.dorromex.fangchan.ui.mine.contract.MineContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 我的界面
 */

public class MineInfoPresenter implements MineContract.Presenter {

    MineContract.View mView;
    Context           context;

    public MineInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MineContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        OkGoRequest.post("https://app.example//Api/UserApi/userInfoData", context, params, new JsonCallback<LazyResponse<MineInfoBean>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<MineInfoBean>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    // getData returns MineInfoBean here, so the compiler picks the MineInfoBean
                    // overload of showData.
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<MineInfoBean>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void modifyAvatar(String avatarPath) {

        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // The path is sent as photo_path exactly as the caller passes it; this call posts only the
        // string, not a file.
        params.put("photo_path", avatarPath);
        OkGoRequest.post("https://app.example//Api/UserApi/saveUserInfo", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    CommonResult result = new CommonResult();
                    result.setInfo(response.body().getInfo());
                    result.setStatus(response.body().getStatus());
                    // Resolves to the CommonResult overload, so the view can tell this result
                    // apart from the profile load.
                    mView.showData(result);
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }

}
