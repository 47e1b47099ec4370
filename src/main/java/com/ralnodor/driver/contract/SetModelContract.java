package com.ralnodor.driver.contract;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;

/**
 * Order-taking mode contract: setModel sends the model, time type, start time and end time, and
 * setModelSuccess reports success.
 */
public interface SetModelContract {

    interface Presenter extends BasePresenter {
        /**
         * 设置接单模式
         */
        void setModel(int model, int timeType, String startTime, String endTime);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        void setModelSuccess();
    }
}
