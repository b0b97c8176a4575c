/*
 * Collects three text fields, checks that none is empty and sends them to the presenter, which
 * reports back through showData. A status of 1 closes the screen; any other status keeps it open
 * with the server's info shown.
 */
package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.contract.BindCardContract;
import com.dorromex.fangchan.ui.mine.presenter.BindCardPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ToastUtil;

/**
 * @description 绑定银行卡
 */
public class BindCardActivity extends BaseActivity implements BindCardContract.View {

    EditText usernameEt;
    EditText cardEt;
    EditText cardnameEt;
    BindCardContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ((TextView) findViewById(R.id.head_title_tv)).setText("绑定银行卡");
        usernameEt = findViewById(R.id.username_et);
        cardEt = findViewById(R.id.card_et);
        cardnameEt = findViewById(R.id.cardname_et);
        // The presenter gets this view both through its constructor and through attachView.
        presenter = new BindCardPresenter(this);
        presenter.attachView(this);
        findViewById(R.id.head_back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with its own prompt, so
     * the presenter is only called with all three filled. Only null or zero length counts as
     * empty, so a field of spaces passes.
     */
    private void bind() {
        String username = usernameEt.getText().toString();
        if (EmptyUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入持卡人姓名");
            return;
        }
        String card = cardEt.getText().toString();
        if (EmptyUtils.isEmpty(card)) {
            ToastUtil.showToast("请输入银行卡号");
            return;
        }
        String cardname = cardnameEt.getText().toString();
        if (EmptyUtils.isEmpty(cardname)) {
            ToastUtil.showToast("请输入开户银行");
            return;
        }
        presenter.bind(username, card, cardname);
    }

    @Override
    public void showData(CommonResult result) {
        // Info is toasted whatever the status, so a failure message reaches the user too.
        if (EmptyUtils.isNotEmpty(result.getInfo())) {
            ToastUtil.showToast(result.getInfo());
        }
        // Only status 1 finishes; on anything else the entered values stay for another try.
        if (result.getStatus() == 1) {
            finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }
}
