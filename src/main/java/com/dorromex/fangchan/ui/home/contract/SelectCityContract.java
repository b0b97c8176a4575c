/*
 * Declares a getCityInfo request with no parameters and a View callback that takes one
 * CityDataBean. The request returns void, so data reaches the screen only via showData.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.CityDataBean;

public class SelectCityContract {

    public interface Presenter extends BasePresenter<View> {
        void getCityInfo();
    }

    public interface View extends BaseView {
        void showData(CityDataBean cityDataBean);
    }
}
