/*
 * Pairs the bank-card binding screen with its presenter: the presenter submits account name, card
 * number and card name, and the view receives the server's status and message as a CommonResult.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

/**
 *
 * 绑定银行卡
 */

public class BindCardContract {

    public interface View extends BaseView {

        void showData(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 绑定银行卡 */
        void bind(String username, String card, String cardname);

    }

}
