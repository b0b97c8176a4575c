/*
 * Backs a withdrawal screen with four independent requests: the user's bank cards, the minimum
 * withdrawal amount, the current balance and the withdrawal itself. Each reply goes to its own
 * view method, but every failure goes to the same onError, so that call alone does not say which
 * request failed. Amounts arrive and leave as strings and are never parsed or compared here, so
 * checks of the entered money against the minimum or the balance happen outside this class.
 * attachView must come before the requests for results to appear. detachView clears the view and
 * cancels OkGo requests tagged with the context.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.CardBean;
import com.dorromex.fangchan.ui.mine.contract.WithdrawContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WithdrawPresenter implements WithdrawContract.Presenter {

    WithdrawContract.View mView;
    Context context;

    public WithdrawPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(WithdrawContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getCardList() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // Same request and handling as MyCardPresenter.getCardList; the card list goes to
        // showData.
        OkGoRequest.post("https://app.example//Api/UserApi/listcard", context, params, new JsonCallback<LazyResponse<List<CardBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CardBean>>> response) {
                super.onSuccess(response);
                if(mView != null){
                    mView.showData(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CardBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void getFloorAmount() {
        // No token is added, so this request does not identify the user and returns the same value
        // for everyone.
        HttpParams params = new HttpParams();
        OkGoRequest.post("https://app.example//Api/PublicApi/money_config", context, params, new JsonCallback<LazyResponse<String>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<String>> response) {
                super.onSuccess(response);
                if(mView != null){
                    // The minimum amount stays the string returned by getData; it is not parsed
                    // here.
                    mView.showFloorAmount(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<String>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void applyWithdraw(String money, String cardId, String code) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken(context));
        // money is forwarded as the caller's string, unchecked; the card id goes under the key
        // cardid, and code is sent alongside it.
        params.put("money", money);
        params.put("cardid", cardId);
        params.put("code", code);
        OkGoRequest.post("https://app.example//Api/UserApi/presentation", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if(mView != null){
                    // Only status and info reach showApplyResult; the balance is not refreshed
                    // here, so getUserMoney must be called again to show the new figure.
                    CommonResult result = new CommonResult();
                    result.setStatus(response.body().getStatus());
                    result.setInfo(response.body().getInfo());
                    mView.showApplyResult(result);
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void getUserMoney() {
        HttpParams params = new HttpParams();
        // The token picks whose balance is returned.
        params.put("token", AccountUtils.getUserToken(context));
        OkGoRequest.post("https://app.example//Api/UserApi/userMoney", context, params, new JsonCallback<LazyResponse<String>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<String>> response) {
                super.onSuccess(response);
                if(mView != null){
                    // The balance arrives as a string from getData and is passed on without
                    // conversion.
                    mView.showUserMoney(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<String>> response) {
                super.onError(response);
                // A failed balance lookup reaches the same onError as the other three requests.
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
}
