/*
 * Declares a void getHouseInfo request keyed by a String house id, and a View callback that takes
 * one HouseDetailBean. The result can reach the screen only through showData.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.HouseDetailBean;

public class HouseDetailContract {

    public interface Presenter extends BasePresenter<HouseDetailContract.View> {

        void getHouseInfo(String houseId);
    }

    public interface View extends BaseView {

        void showData(HouseDetailBean houseDetailBean);
    }
}
