/*
 * Changes the account password. Submit checks the three fields locally and passes them to the
 * presenter's modifyPsw. The presenter reports back through showData, which toasts the server
 * message and closes the screen on success.
 */
package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.contract.ModifyPswContract;
import com.dorromex.fangchan.ui.mine.presenter.ModifyPswPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ToastUtil;

public class ModifyPswActivity extends BaseActivity implements ModifyPswContract.View{


    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.original_psw_et)
    EditText originalPswEt;
    @BindView(R.id.new_psw_et)
    EditText newPswEt;
    @BindView(R.id.confirm_psw_et)
    EditText confirmPswEt;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Created and attached in onCreate, before any click can reach modify().
     */
    ModifyPswContract.Presenter presenter;


    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        headTitleTv.setText("修改密码");
        presenter = new ModifyPswPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.head_back_ly, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;

            case R.id.sure_tv:
                modify();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void modify() {
        String originalPsw = originalPswEt.getText().toString();
        String newPsw = newPswEt.getText().toString();
        String confirmPsw = confirmPswEt.getText().toString();
        if (EmptyUtils.isEmpty(originalPsw)){
            ToastUtil.showToast("请输入原密码");
        }else if (EmptyUtils.isEmpty(newPsw)){
            ToastUtil.showToast("请输入新密码");
        }else if (EmptyUtils.isEmpty(confirmPsw)){
            ToastUtil.showToast("请确认新密码");
        }else if (!newPsw.equals(confirmPsw)){
            ToastUtil.showToast("确认新密码有误");
        }else {
            presenter.modifyPsw(originalPsw,newPsw,confirmPsw);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showData(CommonResult bean) {
        if (bean!=null){
            String info = bean.getInfo();
            if (EmptyUtils.isNotEmpty(info)){
                ToastUtil.showToast(info);
            }
            int status = bean.getStatus();
            if (status==1){
                finish();
            }
        }
    }
}
