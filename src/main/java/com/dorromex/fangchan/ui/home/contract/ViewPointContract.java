/*
 * Declares a paged getList request and a View callback that takes a ViewPointBean list. The caller
 * supplies page on each call, so it must track which page comes next.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.ViewPointBean;

import java.util.List;

public class ViewPointContract {

    public interface Presenter extends BasePresenter<ViewPointContract.View> {
        void getList(int page);
    }

    public interface View extends BaseView {
        void showData(List<ViewPointBean> viewPointBeans);
    }
}
