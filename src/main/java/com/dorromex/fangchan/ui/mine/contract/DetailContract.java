/*
 * Links the withdrawal-history screen with its presenter, which requests one page of DetailBean
 * records at a time and passes each page to showData.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.mine.bean.DetailBean;

import java.util.List;

/**
 * 提现明细
 */

public class DetailContract {

    public interface View extends BaseView {

        void showData(List<DetailBean> mList);

    }

    public interface Presenter extends BasePresenter<View> {

        void getDetails(int page);

    }

}
