/*
 * Builds share requests for a web page: WeChat goes through its open SDK, while QQ and QZone go
 * through a caller-supplied Tencent instance. The type argument picks the target, with one branch
 * test per method.
 */
package com.dorromex.fangchan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a web page to WeChat (type 1 friends, 2 moments) or to QQ (type 3 QQ, 4 QZone).
 */
public class ShareUtil {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void shareWeb(Context context, String url, String title, String description, Bitmap thumb, int type) {
        // Registered on every call before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null thumb sends the page without a preview image.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each transaction id distinct between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 goes to Moments; 1 and any other value go to a chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareToQq(Tencent tencent, IUiListener listener, Activity activity, String url, String title, String summary, int type) {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // The title doubles as the app name.
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, title);
        // Only 4 goes to QZone, with an empty image list; 3 and any other value go to QQ as a
        // default share.
        if (type == 4) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, new ArrayList<String>());
            tencent.shareToQzone(activity, params, listener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
