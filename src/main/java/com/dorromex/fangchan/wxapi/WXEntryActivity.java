/*
 * Receives the callbacks that the WeChat SDK sends back after a login or share started elsewhere
 * in the app, and closes itself once each one is handled. In onCreate, the SDK client parses the
 * launching intent and calls onReq or onResp on this activity. onResp uses the error code and the
 * response type to pick a toast or an event-bus message.
 */
package com.dorromex.fangchan.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorromex.fangchan.util.EventBusUtils;
import com.dorromex.fangchan.util.ShareUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareUtil.WX_APP_ID);
        // Only works after api is created on the previous line; it dispatches the intent's data to
        // this activity as the handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Each case then checks getType, because login and share replies arrive through this same
        // callback.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtil.showToast("登录取消");
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtil.showToast("分享取消");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = "";
                    try {
                        // The cast relies on SENDAUTH replies being SendAuth.Resp; any exception
                        // from the cast or the post is logged, and the activity still finishes.
                        code = ((SendAuth.Resp) baseResp).code;
                        // 10024: WeChat login succeeded, carries the auth code
                        EventBusUtils.post(new EventBusUtils.EventMessage<String>(10024, code));
                        finish();
                    } catch (Exception e) {
                        Log.e("www", e.toString());
                        finish();
                    }
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtil.showToast("分享成功");
                    finish();
                }
                break;
            default:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 10025: WeChat login failed
                    EventBusUtils.post(new EventBusUtils.EventMessage<>(10025));
                    // Only failed logins set a result and post an event; failed shares close with
                    // no toast.
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
        }
    }

}
