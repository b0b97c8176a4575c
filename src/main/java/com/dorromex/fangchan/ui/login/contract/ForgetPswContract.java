/*
 * Pairs the view and presenter for password recovery: forgetPsw takes the phone, new password and
 * code, and the outcome reaches the view through showData.
 */
package com.dorromex.fangchan.ui.login.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

public class ForgetPswContract {

    public interface View extends BaseView {

        void showData(CommonResult data);
    }

    public interface Presenter extends BasePresenter<View> {

        void forgetPsw(String phone, String password, String code);
    }
}
