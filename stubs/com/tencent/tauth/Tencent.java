// Stand-in for the Tencent QQ SDK's Tencent: keeps the share it is asked for, "opens QQ" with startActivityForResult, and reports to the listener when the app hands back QQ's result through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A share (shareToQQ, shareToQzone) is recorded as the last share and started as
 * an Intent with the action below, the params as extras, for the request code below. When the
 * app passes the result to onActivityResultData: RESULT_OK calls onComplete(the share's Bundle),
 * RESULT_CANCELED calls onCancel(), any other result code calls onError(UiError with that code
 * and the result's EXTRA_ERROR_MESSAGE).
 */
public class Tencent {
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.tauth.standin.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.tauth.standin.SHARE_TO_QZONE";
    /** Package the share intents are addressed to (QQ's). */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String EXTRA_APP_ID = "com.tencent.tauth.standin.APP_ID";
    /** Optional String extra of a failed result: the error message given to onError. */
    public static final String EXTRA_ERROR_MESSAGE = "com.tencent.tauth.standin.ERROR_MESSAGE";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** UiError code when no activity could be started for the share. */
    public static final int ERROR_NOT_STARTED = -1;

    /** One share request as the app asked for it. */
    public static final class Share {
        public final String action;
        public final Activity activity;
        public final Bundle params;
        public final IUiListener listener;
        public final int requestCode;

        Share(String action, Activity activity, Bundle params, IUiListener listener, int requestCode) {
            this.action = action;
            this.activity = activity;
            this.params = params;
            this.listener = listener;
            this.requestCode = requestCode;
        }
    }

    private static Share lastShare;
    private static Share pendingShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        start(ACTION_SHARE_TO_QQ, REQUEST_QQ_SHARE, activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(ACTION_SHARE_TO_QZONE, REQUEST_QZONE_SHARE, activity, params, listener);
    }

    /** The last share asked for (kept after its result is reported), or null. */
    public static Share getLastShare() {
        return lastShare;
    }

    /**
     * Reports QQ's result for the pending share to the listener (the one given here, or else the
     * one given with the share). Returns false, doing nothing, for any other request code.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        Share share = pendingShare;
        if (share == null || share.requestCode != requestCode) {
            return false;
        }
        pendingShare = null;
        IUiListener target = listener != null ? listener : share.listener;
        if (target == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK) {
            target.onComplete(share.params);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            target.onCancel();
        } else {
            String message = data != null ? data.getStringExtra(EXTRA_ERROR_MESSAGE) : null;
            target.onError(new UiError(resultCode, message != null ? message : "share failed", null));
        }
        return true;
    }

    private void start(String action, int requestCode, Activity activity, Bundle params,
                       IUiListener listener) {
        Bundle kept = params != null ? new Bundle(params) : new Bundle();
        Share share = new Share(action, activity, kept, listener, requestCode);
        lastShare = share;
        pendingShare = share;
        Intent intent = new Intent(action);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtras(kept);
        intent.putExtra(EXTRA_APP_ID, appId);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            pendingShare = null;
            if (listener != null) {
                listener.onError(new UiError(ERROR_NOT_STARTED, "QQ could not be opened", e.getMessage()));
            }
        }
    }
}
