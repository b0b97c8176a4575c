/*
 * Pairs the registration view and presenter: register takes seven string fields, and the view
 * receives the server's status and info through registerSuccess.
 */
package com.dorromex.fangchan.ui.login.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

public class RegisterContract {

    public interface View extends BaseView {

        void registerSuccess(CommonResult data);
    }

    public interface Presenter extends BasePresenter<View> {

        void register(String phone, String code, String pwd,String uname,String xzz,String agent,String sfzhImg);
    }
}
