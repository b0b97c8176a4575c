/*
 * Pairs a map search request with a View callback that takes a HouseMapBean list. Unlike
 * HomeContract's getSearchList, this request takes no page number, so the caller passes no paging
 * state.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HouseMapBean;

import java.util.List;

public class HouseMapContract {

    public interface Presenter extends BasePresenter<HouseMapContract.View> {
        /**
         * Takes the house type alongside the filter.
         */
        void getSearchList(FilterBean bean, int houseType);
    }

    public interface View extends BaseView {
        void showHouseData(List<HouseMapBean> houseMapBeans);
    }
}
