/*
 * Keeps two hooks that let other screens act on this one. A static reference to the live instance
 * lets finishActivity close it, and an EventBus subscription lets a posted MAIN_PAGE event switch
 * tabs. Both are set in onCreate and cleared in onDestroy.
 */
package com.dorromex.fangchan.ui.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.HomeFragment;
import com.dorromex.fangchan.ui.mine.MineFragment;
import com.dorromex.fangchan.ui.recommend.RecommendFragment;
import com.dorromex.fangchan.util.Constants;
import com.dorromex.fangchan.widget.FragmentTabs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: Home, Recommend and Mine under a bottom tab bar. Each fragment is added once and
 * then only shown or hidden, so it keeps its state.
 */
public class MainActivity extends BaseActivity {

    /**
     * Guarded by the MainActivity class lock, which finishActivity, onCreate and onDestroy all
     * take.
     */
    private static MainActivity instance;

    private FragmentTabs tabs;
    private RadioGroup tabRg;

    /**
     * Finishes the live main screen, if there is one; callable from any thread.
     */
    public static synchronized void finishActivity() {
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Taken so the write is visible to finishActivity when that runs on another thread.
        synchronized (MainActivity.class) {
            instance = this;
        }
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        // newTab supplies the fragment for each of the three slots.
        tabs = new FragmentTabs(getSupportFragmentManager(), R.id.main_content_fl, 3, this::newTab);
        tabRg = findViewById(R.id.main_tab_rg);
        tabs.bindTo(tabRg, R.id.home_rb, R.id.recommend_rb, R.id.mine_rb);
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Index 0 is Home and 1 is Recommend; 2, and any other index, falls to Mine.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new RecommendFragment();
            default:
                return new MineFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.MAIN_PAGE page) {
        // HOME and MINE are ignored; checking the Recommend button goes through the RadioGroup
        // bound to tabs.
        if (page == Constants.MAIN_PAGE.RECOMMEND) {
            tabRg.check(R.id.recommend_rb);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        synchronized (MainActivity.class) {
            // Cleared only if it still points here, so a newer instance created before this one is
            // destroyed keeps its reference.
            if (instance == this) {
                instance = null;
            }
        }
        super.onDestroy();
    }
}
