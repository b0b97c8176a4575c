/*
 * Connects the change-phone screen to its presenter, with separate view callbacks for the change
 * itself and for the verification step, both reporting a CommonResult.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

/**
 * 修改手机号码
 */

public class ModifyPhoneContract {

    public interface View extends BaseView {

        void showData(CommonResult result);

        void showVerifyData(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 修改登录手机号码 */
        void modifyPhone(String phone, String code);

        /**
         * Takes the code first and the phone second, the reverse of modifyPhone.
         */
        void verifyPhone(String code, String phone);
    }

}
