/*
 * Connects the online customer-service screen to a presenter that loads the list of contacts, each
 * a name and phone number, and hands it to the view.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.mine.bean.ServerBean;

import java.util.List;

/**
 * 在线客服
 */

public class CustomerServerContract {

    public interface View extends BaseView {

        void showData(List<ServerBean> mList);

    }

    public interface Presenter extends BasePresenter<View> {

        void getDataList();

    }

}
