/*
 * Drives a withdrawal screen. On creation it asks the presenter for the user's balance, a floor
 * amount and the saved cards, and the presenter answers through the show callbacks, which fill the
 * amount hint, a label and the card list. That list is one shared instance backing the adapter.
 * Checkbox clicks flag the clicked card, by number, as selected, and withdraw reads that flag back
 * before passing amount, card number and code to the presenter. The code button posts an SMS
 * request itself and starts a countdown on success. With no cards, a dialog offers the bind-card
 * screen, and returning from it reloads the list.
 */
package com.dorromex.fangchan.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.mine.bean.CardBean;
import com.dorromex.fangchan.ui.mine.contract.WithdrawContract;
import com.dorromex.fangchan.ui.mine.presenter.WithdrawPresenter;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.TimeCountUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements WithdrawContract.View {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.floor_amount_tv)
    TextView floorAmountTv;
    @BindView(R.id.all_withdraw_tv)
    TextView allWithdrawTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_bt)
    Button getCodeBt;
    @BindView(R.id.card_recycler)
    RecyclerView cardRecycler;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;

    WithdrawContract.Presenter presenter;
    private CardAdapter adapter;

    /**
     * Backing list handed to the adapter; each CardBean's select flag is the only record of which
     * card is chosen.
     */
    private List<CardBean> detailList = new ArrayList<>();
    /**
     * Balance string from showUserMoney, used by the all-withdraw shortcut; withdraw declares a
     * local of the same name that hides it.
     */
    String money;
    /**
     * Written by getCheckData only when some card is flagged; nothing here resets it.
     */
    String selectNum;
    /**
     * Replaced on each successful code request and kept so onDestroy can cancel the latest
     * countdown.
     */
    TimeCountUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        headTitleTv.setText("提现");
        // Prefills the stored user's phone; getCode reads the field at click time, so an edited
        // number is the one sent.
        phoneEt.setText(AccountUtils.getUser(this).getPhone());

        presenter = new WithdrawPresenter(this);
        // Attached before the requests below, whose results arrive through the show callbacks.
        presenter.attachView(this);

        cardRecycler.setLayoutManager(new LinearLayoutManager(WithdrawActivity.this));
        // The adapter shares detailList, so showData refills this same list instance.
        adapter = new CardAdapter(detailList);
        adapter.bindToRecyclerView(cardRecycler);
        cardRecycler.setAdapter(adapter);

        presenter.getUserMoney();
        presenter.getFloorAmount();
        // The adapter is bound first because showData calls setNewData on it.
        presenter.getCardList();
    }

    /**
     * One handler for four ids; the binding class routes each of these clicks here.
     */
    @OnClick({R.id.all_withdraw_tv, R.id.confirm_tv, R.id.get_code_bt,R.id.head_back_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.all_withdraw_tv:
                // Copies the balance from showUserMoney. Until that arrives the field is null.
                moneyEt.setText(money);
                break;
            case R.id.confirm_tv:
                withdraw();
                break;
            case R.id.get_code_bt:
                getCode();
                break;
        }
    }

    /**
     * Checks amount, code and card in that order and stops with a toast at the first one missing;
     * the amount goes out as typed, with no comparison against the balance or floor in this
     * method.
     */
    private void withdraw() {
        String money = moneyEt.getText().toString();
        if (EmptyUtils.isEmpty(money)) {
            ToastUtil.showToast("提现金额不能为空");
            return;
        }
        String code = codeEt.getText().toString();
        if (EmptyUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        // Refreshes selectNum from the list flags just before the card check.
        getCheckData();
        if (EmptyUtils.isEmpty(selectNum)) {
            ToastUtil.showToast("请选择银行卡");
            return;
        }

        presenter.applyWithdraw(money, selectNum, code);
    }

    /**
     * Posts the phone with type 5; the countdown starts only in onSuccess, so a failed request
     * leaves the button as it was.
     */
    private void getCode() {
        String phone = phoneEt.getText().toString();
        if (EmptyUtils.isNotEmpty(phone)) {
            HttpParams params = new HttpParams();
            params.put("phone", phone);
            params.put("type", 5);
            OkGoRequest.post("https://app.example//Api/PublicApi/smsCode", this, params, new JsonCallback<LazyResponse<Void>>(this, false) {
                @Override
                public void onSuccess(Response<LazyResponse<Void>> response) {
                    super.onSuccess(response);
                    // The arguments give a 60000 ms span in 1000 ms steps, that is 60 one-second
                    // steps, tied to getCodeBt.
                    timeCountUtil = new TimeCountUtil(WithdrawActivity.this, 60000L, 1000L, getCodeBt);
                    timeCountUtil.start();
                    ToastUtil.showToast(response.body().getInfo());

                }

                @Override
                public void onError(Response<LazyResponse<Void>> response) {
                    super.onError(response);
                }
            });

        } else {
            ToastUtil.showToast("请输入手机号");
        }
    }

    /**
     * Copies name, number and username of each incoming card into fresh beans with select cleared,
     * so an earlier choice is dropped on reload; a null or empty list leaves detailList as it was
     * and opens the add-card dialog instead.
     */
    @Override
    public void showData(List<CardBean> data) {
        if (data != null && data.size() > 0) {
            detailList.clear();
            for (int i = 0; i < data.size(); i++) {
                CardBean detailBean = new CardBean();
                detailBean.setName(data.get(i).getName());
                detailBean.setNumber(data.get(i).getNumber());
                detailBean.setUsername(data.get(i).getUsername());
                detailBean.setSelect(false);
                detailList.add(detailBean);
            }
            // setNewData receives the same detailList the adapter already holds.
            adapter.setNewData(detailList);
        } else {
            showAddDialog();
        }
    }

    /**
     * Builds the no-card prompt: cancel only dismisses, while add starts BindCardActivity and then
     * dismisses.
     */
    private void showAddDialog() {
        Dialog mDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_card, null);
        TextView addCardTv = root.findViewById(R.id.add_card_tv);
        TextView cancelTv = root.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        addCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult reloads the cards when the bind screen closes.
                startActivityForResult(new Intent(WithdrawActivity.this, BindCardActivity.class), REQUEST_BIND_CARD);
                mDialog.dismiss();
            }
        });
        setDialog(mDialog, root, 1);
    }

    /**
     * Shows the dialog at full screen width, offset 20 px on y from its gravity position, at 0.9
     * opacity; gravity 1 means centred and any other value means bottom.
     */
    private void setDialog(Dialog mDialog, ViewGroup root, int gravity) {
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        if (gravity == 1) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialogWindow.setWindowAnimations(R.style.dialog_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = (getResources().getDisplayMetrics().widthPixels); // 宽度
        // measure(0, 0) passes an UNSPECIFIED spec both ways, so the height taken next is the
        // layout's natural height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private static final int REQUEST_BIND_CARD = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode is, so backing out of the bind screen also fetches again and
        // can reopen the dialog if the presenter still reports no cards.
        if (requestCode == REQUEST_BIND_CARD) {
            presenter.getCardList();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showFloorAmount(String data) {
        floorAmountTv.setText(data);
    }

    /**
     * Keeps the raw string for the all-withdraw shortcut and shows it in the amount hint.
     */
    @Override
    public void showUserMoney(String data) {
        money = data;
        moneyEt.setHint("可提现金额" + data);
    }

    /**
     * Closes the screen after any apply result, toasting its info text first when present.
     */
    @Override
    public void showApplyResult(CommonResult result) {
        if (EmptyUtils.isNotEmpty(result.getInfo())) {
            ToastUtil.showToast(result.getInfo());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep updating getCodeBt after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Sets select true on every entry whose number equals b's and false on the rest, then redraws
     * all rows; with cards A and B and B clicked, only B ends flagged.
     */
    private void setSingleCheck(CardBean b) {
        for (int i = 0; i < detailList.size(); i++) {
            if (b.getNumber().equals(detailList.get(i).getNumber())) {
                detailList.get(i).setSelect(true);
            } else {
                detailList.get(i).setSelect(false);
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans every entry, so if more than one is flagged the last one wins.
     */
    private void getCheckData() {
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).isSelect()) {
                selectNum = detailList.get(i).getNumber();
            }
        }
    }

    /**
     * Fills item_choose_card rows with username, account number and a checkbox that mirrors the
     * select flag.
     */
    class CardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

        public CardAdapter(List<CardBean> data) {
            super(R.layout.item_choose_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CardBean item) {
            TextView nameTv = helper.getView(R.id.name_tv);
            TextView accountTv = helper.getView(R.id.account_tv);
            CheckBox choseChb = helper.getView(R.id.chose_chb);
            nameTv.setText(item.getUsername());
            accountTv.setText("账号：" + item.getNumber());
            // Set both ways because a recycled row keeps the checked state of the item it showed
            // before.
            if (item.isSelect()) {
                choseChb.setChecked(true);
            } else {
                choseChb.setChecked(false);
            }
            choseChb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the card already chosen ticks its box again (the click has just
                    // cleared it), so once picked, one card stays selected.
                    if (!item.isSelect()) {
                        setSingleCheck(item);
                    } else {
                        choseChb.setChecked(true);
                    }
                }
            });

        }
    }
}
