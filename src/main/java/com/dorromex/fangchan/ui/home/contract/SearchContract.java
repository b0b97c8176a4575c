package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.HouseBean;

import java.util.List;

public class SearchContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * adcode is an int, while searchKey, leixing and sort_order are Strings. The caller
         * supplies page, so it must track paging itself.
         */
        void search(int page, int adcode, String searchKey, String leixing, String sort_order);
    }

    public interface View extends BaseView {

        void liftData(List<HouseBean> houseBeans);
    }
}
