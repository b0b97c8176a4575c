package com.dorromex.fangchan.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts from MainActivity's Mine tab with the seed agent cached, as the app does after a login. */
abstract class MineTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;
    /** The Mine tab's view (the other tabs hold views with the same ids). */
    protected View tab;

    /** Ends the main screen, so that its tabs leave EventBus before the next test. */
    @After
    public void closeMain() {
        if (mainController != null) mainController.pause().stop().destroy();
    }

    protected View openMine() {
        loginCached();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        click(main, R.id.mine_rb);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) tab = f.getView();
        }
        await(() -> "张经纪".equals(text(tab, R.id.nickname_tv)));
        return tab;
    }

    protected void clickTab(int row) {
        tab.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the Mine tab and opens the screen it starts, with its Intent. */
    protected <T extends Activity> T openFromMine(int row) {
        openMine();
        clickTab(row);
        return follow(main);
    }

    protected String agentField(String key) {
        return server.data.getJSONArray("agents").getJSONObject(0).getString(key);
    }

    /** Asks for the next page while the server's list is broken (it answers 500), then mends the list. */
    protected void loadMoreFails(SmartRefreshLayout refresh, String list) {
        Object rows = server.data.put(list, "-");
        ShadowToast.reset();
        refresh.autoLoadMore();
        awaitToast("服务端响应码404和500！");
        server.data.put(list, rows);
    }
}
