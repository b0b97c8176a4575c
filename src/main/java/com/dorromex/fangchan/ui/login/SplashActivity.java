/*
 * Shows a splash layout for two seconds, then opens the main screen if a stored user exists or the
 * login screen if not, and finishes itself. onCreate schedules a one-shot task on a Timer, and
 * onDestroy cancels it, so leaving the splash early stops the redirect.
 */
package com.dorromex.fangchan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the task runs: 2000 ms, which is two seconds.
     */
    private static final int sleepTime = 2000;

    private Timer timer;

    @BindView(R.id.image_iv)
    ImageView imageIv;

    /**
     * Runs once on the timer's background thread. finish() after startActivity means Back does not
     * return to the splash.
     */
    private TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            if (AccountUtils.getUser(SplashActivity.this) != null){
                startActivity(new Intent().setClass(SplashActivity.this, MainActivity.class));
            }else {
                startActivity(new Intent().setClass(SplashActivity.this, LoginActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        timer = new Timer();
        timer.schedule(timerTask, sleepTime);
    }

    @Override
    protected void onDestroy() {
        // Cancelling discards the pending task if it has not run yet.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {

    }
}
