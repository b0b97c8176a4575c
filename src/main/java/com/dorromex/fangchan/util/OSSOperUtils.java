/*
 * Wraps an Alibaba Cloud OSS client that uploads local files into one bucket. It does so either
 * one file at a time through the SDK's async call, or as a batch on a plain thread with blocking
 * calls. Both paths hand their result to a main-looper Handler, so callers' callbacks run on the
 * main thread and may touch views. Each newInstance builds its own client.
 */
package com.dorromex.fangchan.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures to the OSS bucket. Results reach the callers on the main thread.
 */
public class OSSOperUtils {

    public static final String ENDPOINT = "http://oss.example";
    public static final String BUCKET = "fangchan";
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private final OSS oss;
    /**
     * Bound to the main looper whatever thread creates this object, so posted callbacks always run
     * on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OSSOperUtils(Context context) {
        OSSCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        // the Host header the SDK sends when it takes the endpoint's host for an IP address (Robolectric does)
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(Uri.parse(ENDPOINT).getHost());
        // The application context keeps the client from holding on to a caller's Activity.
        oss = new OSSClient(context.getApplicationContext(), ENDPOINT, provider, conf);
    }

    public static OSSOperUtils newInstance(Context context) {
        return new OSSOperUtils(context);
    }

    /**
     * Uploads one file under objectKey.
     */
    public void putObjectMethod2(String objectKey, String localPath, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // The SDK calls back on its own threads; each outcome is re-posted through handler, so
        // callback runs on the main thread after this method has returned.
        oss.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, localPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }

    /**
     * Uploads the files one after another as dir + time + index + suffix, then hands over the keys.
     */
    public void upLoad2Oss(final List<String> localPaths, String name, final String dir, final String suffix, final OssCallBack callBack) {
        // putObject blocks until the upload ends, so the batch runs on a new thread rather than
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> keys = new ArrayList<>();
                boolean success = true;
                // One timestamp serves the whole batch and the index keeps keys apart. For
                // example, dir "img/", time 5000 and suffix ".jpg" give img/50000.jpg, then
                // img/50001.jpg.
                long time = System.currentTimeMillis();
                try {
                    // The loop stops at the first failing upload; keys then lists only the files
                    // already stored, and success becomes false. An empty list uploads nothing and
                    // reports success with no keys.
                    for (int i = 0; i < localPaths.size(); i++) {
                        String key = dir + time + i + suffix;
                        oss.putObject(new PutObjectRequest(BUCKET, key, localPaths.get(i)));
                        keys.add(key);
                    }
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                    success = false;
                }
                // A final copy, since the anonymous Runnable can only capture effectively final
                // locals.
                final boolean isSuccess = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.uploadSussess(isSuccess, keys);
                    }
                });
            }
        }).start();
    }

    public interface OssCallBack {
        void uploadSussess(boolean isSuccess, ArrayList<String> path);
    }
}
