/*
 * Links the feedback screen to its presenter: the presenter sends the text and an optional image
 * string, and the view gets the outcome as a CommonResult.
 */
package com.dorromex.fangchan.ui.mine.contract;

import com.dorromex.fangchan.base.BasePresenter;
import com.dorromex.fangchan.base.BaseView;
import com.dorromex.fangchan.net.CommonResult;

/**
 * 意见反馈
 */

public class FeedbackContract {

    public interface View extends BaseView {

        void showData(CommonResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        /** 投诉建议 */
        void feedback(String content, String images);

    }

}
