/*
 * Holds the application context in a static field set by init, then shows short toasts from any
 * thread by posting each Toast to the main looper.
 */
package com.dorromex.fangchan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application's context from any thread.
 */
public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Needs init to have run first, since the toast is made with the stored context.
     */
    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
