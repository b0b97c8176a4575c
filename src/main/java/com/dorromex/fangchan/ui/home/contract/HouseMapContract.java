package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HouseMapBean;

import java.util.List;

public class HouseMapContract {

    public interface Presenter extends BasePresenter<HouseMapContract.View> {
        /**
         * Takes the map view level alongside the filter. Despite its capitalised name,
         * MapViewLevel is an ordinary int.
         */
        void getSearchList(FilterBean bean, int MapViewLevel);
    }

    public interface View extends BaseView {
        void liftHouseData(List<HouseMapBean> houseMapBeans);
    }
}
