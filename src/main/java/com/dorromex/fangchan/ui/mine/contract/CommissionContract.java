/*
 * Ties the commission-detail screen to its presenter, which fetches two separate paged lists of
 * CommissionBean; each list has its own request method and its own view callback.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.mine.bean.CommissionBean;

import java.util.List;

/**
 * 佣金明细
 */

public class CommissionContract {

    public interface View extends BaseView {

        void showData1(List<CommissionBean> lists);

        void showData2(List<CommissionBean> lists);

    }

    public interface Presenter extends BasePresenter<View> {

        void getDataList1(int page);

        void getDataList2(int page);

    }

}
