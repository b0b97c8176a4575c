package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.FilterBean;
import com.dorromex.fangchan.ui.home.bean.HomeTopBean;
import com.dorromex.fangchan.ui.home.bean.HouseBean;

import java.util.List;

public class HomeContract {

    /**
     * BasePresenter is typed with this contract's View, so only that view type can attach.
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * type and flag are bare ints with no checks here. filterBean carries the filter criteria.
         */
        void getSearchList(int type, FilterBean filterBean, int flag);

        void getTopInfo(String cityId);
    }

    public interface View extends BaseView {

        void liftHouseData(List<HouseBean> houseBeans);

        void liftData(HomeTopBean homeTopBean);
    }
}
