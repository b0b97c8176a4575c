/*
 * Shows three tabs in one content frame, wiring the radio group to FragmentTabs with newTab as the
 * fragment source; the header back button just finishes.
 */
package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.widget.FragmentTabs;

/**
 * @description 佣金明细：推广结佣、发行结佣、我的明细三个标签
 */
public class CommissionDetailActivity extends BaseActivity {

    private FragmentTabs tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        ((TextView) findViewById(R.id.head_title_tv)).setText("佣金明细");
        findViewById(R.id.head_back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabs = new FragmentTabs(getSupportFragmentManager(), R.id.commission_content_fl, 3, this::newTab);
        tabs.bindTo(findViewById(R.id.commission_tab_rg), R.id.extension_rb, R.id.issue_rb, R.id.withdrawal_rb);
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Slots 0 and 1 are the same CommissionFragment class, told apart only by the first argument,
     * "1" or "2". Slot 2 and any other index get a DetailFragment, and both factories receive null
     * as their second argument.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return CommissionFragment.newInstance("1", null);
            case 1:
                return CommissionFragment.newInstance("2", null);
            default:
                return DetailFragment.newInstance(null, null);
        }
    }
}
