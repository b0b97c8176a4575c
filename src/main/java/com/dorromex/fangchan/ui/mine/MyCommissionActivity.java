/*
 * Shows a commission amount handed in by the caller and links to withdrawal, the commission detail
 * list and the commission rules page. onCreate binds the views, colours the status bar, sets the
 * title and writes the "money" extra into valueTv. onClick then sends each tapped row either to
 * finish or to another activity.
 */
package com.dorromex.fangchan.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;

/**
 * @description 我的佣金
 */
public class MyCommissionActivity extends BaseActivity {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.withdraw_ly)
    LinearLayout withdrawLy;
    @BindView(R.id.detail_ly)
    LinearLayout detailLy;
    @BindView(R.id.rule_ly)
    LinearLayout ruleLy;

    /**
     * The amount exactly as received in the "money" extra, with no parsing; it is null when the
     * extra is absent.
     */
    String moneyStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        // Must follow setContentView, since binding looks the views up in the layout that was just
        // set.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .init();

        headTitleTv.setText("我的佣金");

        moneyStr = getIntent().getStringExtra("money");
        valueTv.setText(moneyStr);
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }


    /**
     * One handler serves all four rows, told apart by view id. Every branch starts a new activity
     * except the back row, which closes this one.
     */
    @OnClick({R.id.head_back_ly, R.id.withdraw_ly, R.id.detail_ly, R.id.rule_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.withdraw_ly:
                Intent in1 = new Intent();
                in1.setClass(this,WithdrawActivity.class);
                startActivity(in1);
                break;
            case R.id.detail_ly:
                Intent in2 = new Intent();
                in2.setClass(this,CommissionDetailActivity.class);
                startActivity(in2);
                break;
            case R.id.rule_ly:
                // The rules page opens in WebViewActivity, which receives type 2, a title and the
                // rules address as extras.
                Intent in = new Intent();
                in.putExtra("type",2);
                in.putExtra("title","佣金规则");
                in.putExtra("url","http://app.host.example//Api/PublicApi/rules");
                in.setClass(this,WebViewActivity.class);
                startActivity(in);
                break;
        }
    }
}
