/*
 * Pairs the home screen's Presenter and View. The presenter's two requests, getSearchList and
 * getTopInfo, return void, so results can reach the screen only through View's two callbacks: one
 * takes a HouseBean list and the other a HomeTopBean.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HomeTopBean;
import com.dorromex.fangchan.ui.home.bean.HouseBean;

import java.util.List;

public class HomeContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * page and houseType are bare ints with no checks. filterBean carries the filter criteria.
         */
        void getSearchList(int page, FilterBean filterBean, int houseType);

        void getTopInfo(String city);
    }

    public interface View extends BaseView {

        void showHouseData(List<HouseBean> houseBeans);

        void showData(HomeTopBean homeTopBean);
    }
}
