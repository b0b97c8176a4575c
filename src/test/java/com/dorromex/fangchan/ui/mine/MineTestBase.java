package com.dorromex.fangchan.ui.mine;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts from MainActivity's Mine tab with the seed agent cached, as the app does after a login. */
abstract class MineTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    protected MainActivity openMine() {
        loginCached();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        click(main, R.id.mine_rb);
        await(() -> "张经纪".equals(text(main.getWindow().getDecorView(), R.id.nickname_tv)));
        return main;
    }

    /** Taps a row of the Mine tab and opens the screen it starts, with its Intent. */
    protected <T extends Activity> T openFromMine(int row) {
        openMine();
        click(main, row);
        return follow(main);
    }

    /** The Mine tab's own views: the Home tab's house rows reuse ids such as avatar_iv and commission_tv. */
    protected View mineView() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) return tab.getView();
        }
        return null;
    }

    protected String agentField(String key) {
        return server.data.getJSONArray("agents").getJSONObject(0).getString(key);
    }
}
