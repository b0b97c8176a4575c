package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;

/**
 * @description 佣金明细：推广结佣、发行结佣、我的明细三个标签
 */
public class CommissionDetailActivity extends BaseActivity {

    private final Fragment[] fragments = new Fragment[3];
    private int current = -1;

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
        RadioGroup tabRg = findViewById(R.id.commission_tab_rg);
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.extension_rb) {
                    showTab(0);
                } else if (checkedId == R.id.issue_rb) {
                    showTab(1);
                } else if (checkedId == R.id.withdrawal_rb) {
                    showTab(2);
                }
            }
        });
        tabRg.check(R.id.extension_rb);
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
                return CommissionFragment.newInstance("1", null);
            case 1:
                return CommissionFragment.newInstance("2", null);
            default:
                return DetailFragment.newInstance(null, null);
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
            transaction.add(R.id.commission_content_fl, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }
}
