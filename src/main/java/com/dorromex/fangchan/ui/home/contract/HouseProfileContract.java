/*
 * Declares a void getHouseProfile request keyed by a String house id, and a View callback that
 * receives one HouseProfileBean, whose fields all arrive as Strings.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.HouseProfileBean;

public class HouseProfileContract {

    public interface Presenter extends BasePresenter<HouseProfileContract.View> {

        void getHouseProfile(String houseId);
    }

    public interface View extends BaseView {

        void showData(HouseProfileBean houseProfileBean);
    }
}
