/*
 * Connects the change-password screen to its presenter, which takes the old password, the new one
 * and its repetition, and reports the server's status and message to the view.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

/**
 * 修改登录密码
 */

public class ModifyPswContract {

    public interface View extends BaseView {

        void showData(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 修改登录密码 */
        void modifyPsw(String oldPsw, String newPsw, String rePsw);

    }

}
