package com.dorromex.fangchan.ui.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.HomeFragment;
import com.dorromex.fangchan.ui.mine.MineFragment;
import com.dorromex.fangchan.ui.recommend.RecommendFragment;
import com.dorromex.fangchan.util.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: Home, Recommend and Mine under a bottom tab bar. Each fragment is added once and
 * then only shown or hidden, so it keeps its state.
 */
public class MainActivity extends BaseActivity {

    private static MainActivity instance;

    private final Fragment[] fragments = new Fragment[3];
    private int current = -1;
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
        synchronized (MainActivity.class) {
            instance = this;
        }
        EventBus.getDefault().register(this);
        tabRg = findViewById(R.id.main_tab_rg);
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.home_rb) {
                    showTab(0);
                } else if (checkedId == R.id.recommend_rb) {
                    showTab(1);
                } else if (checkedId == R.id.mine_rb) {
                    showTab(2);
                }
            }
        });
        tabRg.check(R.id.home_rb);
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new RecommendFragment();
            case 2:
                return new MineFragment();
            default:
                return new Fragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_content_fl, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.MAIN_PAGE page) {
        if (page == Constants.MAIN_PAGE.RECOMMEND) {
            tabRg.check(R.id.recommend_rb);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        synchronized (MainActivity.class) {
            if (instance == this) {
                instance = null;
            }
        }
        super.onDestroy();
    }
}
