/*
 * Connects the withdrawal-request screen to its presenter. Three reads fill the view before a
 * request: the available balance, the minimum amount needed to withdraw, and the bound cards;
 * applyWithdraw then submits the amount, the chosen card id and a code, and the view gets a
 * CommonResult.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.bean.CardBean;

import java.util.List;

/**
 * 提现申请
 */

public class WithdrawContract {

    public interface View extends BaseView {

        void showUserMoney(String money);

        void showFloorAmount(String amount);

        void showData(List<CardBean> mList);

        void showApplyResult(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 获取可提现金额 */
        void getUserMoney();

        /** 获取"满***元(起)方可提现"的具体金额 */
        void getFloorAmount();

        /** 获取银行卡列表 */
        void getCardList();

        /** 申请提现 */
        void applyWithdraw(String money, String cardId, String code);
    }

}
