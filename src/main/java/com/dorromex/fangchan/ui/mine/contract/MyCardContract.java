/*
 * Ties the my-bank-cards screen to its presenter: getCardList fills the view with CardBean
 * entries, and deleteCard unbinds one card by its id and reports the outcome through
 * showDeleteResult.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.bean.CardBean;

import java.util.List;

/**
 * 我的银行卡
 */

public class MyCardContract {

    public interface View extends BaseView {

        void showData(List<CardBean> mList);

        void showDeleteResult(CommonResult result);
    }

    public interface Presenter extends BasePresenter<View> {

        /** 解绑银行卡 */
        void deleteCard(String id);

        void getCardList();

    }

}
