package com.dorromex.fangchan.ui.home.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.ui.home.bean.MoreFilterBean;
import com.dorromex.fangchan.ui.home.bean.PriceBean;
import com.dorromex.fangchan.ui.home.bean.RegionBean;
import com.dorromex.fangchan.ui.home.bean.UnitTypeBean;

import java.util.List;

public class SearchFilterContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * The three region queries each take a region id and a name. Each pairs by
         * number with its own show method, e.g. getRegion2 with showRegionData2.
         */
        void getRegion(String id, String name);

        void getRegion2(String id, String name);

        void getRegion3(String id, String name);

        void getPriceInfo();

        void getUnitType();

        /**
         * Only this query takes an argument. getPriceInfo and getUnitType take none.
         */
        void getMoreFilterInfo(int type);
    }

    public interface View extends BaseView {

        void showRegionData(List<RegionBean> regionBeans);

        void showRegionData2(List<RegionBean> regionBeans);

        void showRegionData3(List<RegionBean> regionBeans);

        void showPriceData(List<PriceBean> priceBeans);

        void showUnitTypeData(List<UnitTypeBean> unitTypeBeans);

        void showMoreFilterData(List<MoreFilterBean> filterBeans);
    }
}
