/*
 * Hands the application to ToastUtil and creates or fetches the OkGo instance when the process
 * starts, before any activity is created.
 */
package com.dorromex.fangchan;

import android.app.Application;

import com.dorromex.fangchan.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        OkGo.getInstance();
    }
}
