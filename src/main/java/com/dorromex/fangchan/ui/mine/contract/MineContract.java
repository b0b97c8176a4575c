/*
 * Connects the personal-profile screen with its presenter; the view has two showData overloads,
 * one for the profile as MineInfoBean and one for the status and message after the avatar path is
 * saved.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.bean.MineInfoBean;

/**
 * 我的界面
 */

public class MineContract {

    public interface View extends BaseView {

        void showData(MineInfoBean beans);

        void showData(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 获取个人信息 */
        void getUserInfo();

        void modifyAvatar(String avatarPath);

    }

}
