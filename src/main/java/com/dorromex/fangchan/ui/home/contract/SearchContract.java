package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.HouseBean;

import java.util.List;

public class SearchContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * type and page are ints, while keyword, city and status are Strings. The caller
         * supplies page, so it must track paging itself.
         */
        void search(int type, int page, String keyword, String city, String status);
    }

    public interface View extends BaseView {

        void showData(List<HouseBean> houseBeans);
    }
}
