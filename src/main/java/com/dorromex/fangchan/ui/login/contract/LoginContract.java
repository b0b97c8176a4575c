/*
 * Pairs the login view and presenter: login takes a phone and password, and on success the view
 * receives a UserInfoBean.
 */
package com.dorromex.fangchan.ui.login.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.login.UserInfoBean;

public class LoginContract {

    public interface View extends BaseView {

        void loginSuccess(UserInfoBean data);
    }

    public interface Presenter extends BasePresenter<View> {

        void login(String phone, String password);
    }
}
