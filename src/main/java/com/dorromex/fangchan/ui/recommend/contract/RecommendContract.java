package com.dorromex.fangchan.ui.recommend.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

/**
 * Presenter and view pair for submitting one customer recommendation; the view hears back only
 * through showData or onError.
 */
public class RecommendContract {

    public interface Presenter extends BasePresenter<View> {
        /**
         * 推荐
         */
        void recommend(String userName, String sex, String phoneNumber, String houseId, String remark);
    }

    public interface View extends BaseView {
        /**
         * 推荐成功
         */
        void showData(CommonResult result);
    }
}
