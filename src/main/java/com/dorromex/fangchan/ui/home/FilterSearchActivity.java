/*
 * Opens a screen that only shows the activity_filter_search layout; both BaseActivity hooks are
 * left empty, so no views are bound and no data is loaded.
 */
package com.dorromex.fangchan.ui.home;

import android.os.Bundle;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;

/**
 * 项目：FangChan
 * 描述：筛选大全
 */
public class FilterSearchActivity extends BaseActivity {
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search);

    }
}
