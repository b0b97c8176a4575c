/*
 * Declares one house-id request on Presenter and one View callback that takes a HouseAlbumBean
 * list. The request returns void, so data reaches the screen only through showData.
 */
package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.HouseAlbumBean;

import java.util.List;

public class HouseAlbumContract {

    public interface Presenter extends BasePresenter<HouseAlbumContract.View> {

        void getHouseAlbum(String houseId);
    }

    public interface View extends BaseView {

        void showData(List<HouseAlbumBean> houseAlbumBeans);
    }
}
