/*
 * Links the my-customers screen to a presenter that fetches one page of CustomerBean at a time,
 * filtered by a type string and search keywords.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.mine.bean.CustomerBean;

import java.util.List;

/**
 * 我的客户
 */

public class MyCustomerContract {

    public interface View extends BaseView {

        void showData(List<CustomerBean> mList);

    }

    public interface Presenter extends BasePresenter<View> {

        void getCustomerList(int page, String type, String keywords);

    }

}
