/*
 * Sends bank-card binding requests and relays the outcome to an attached view. The view is set
 * with attachView and cleared with detachView; bind posts the user's token with the account name,
 * card number and card name, and its callback copies the response's status and message into a
 * CommonResult. Responses that arrive after detachView are dropped, because every callback first
 * checks that the view is still attached.
 */
package com.dorromex.fangchan.ui.mine.presenter;

import android.content.Context;

import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.contract.BindCardContract;
import com.dorromex.fangchan.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 *
 * 绑定银行卡
 */

public class BindCardPresenter implements BindCardContract.Presenter {

    BindCardContract.View mView;
    Context                 context;

    public BindCardPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(BindCardContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clearing the view and cancelling OkGo requests tagged with this context together keep
        // late callbacks from reaching a closed screen.
        this.mView = null;
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void bind(String username, String card, String cardname) {
        HttpParams params = new HttpParams();
        // The token comes from AccountUtils for the logged-in user; the three card fields are sent
        // exactly as the caller passes them.
        params.put("token", AccountUtils.getUserToken(context));
        params.put("username", username);
        params.put("card", card);
        params.put("cardname", cardname);

        OkGoRequest.post("https://app.example//Api/UserApi/saveUsercard", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    CommonResult result = new CommonResult();
                    result.setInfo(response.body().getInfo());
                    result.setStatus(response.body().getStatus());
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
