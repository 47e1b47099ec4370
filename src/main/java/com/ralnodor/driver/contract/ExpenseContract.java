/*
 * Connects an expense screen to its presenter. The presenter loads pending order costs, confirms a
 * fee and fetches car types, each with a string-keyed parameter map whose keys the implementation
 * sets. The view gets the results back through showExpense, showFeeInfo and sureFeeSuccess, and
 * toggles loading and message display.
 */
package com.ralnodor.driver.contract;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;

import java.util.Map;

public interface ExpenseContract {

    interface Presenter extends BasePresenter {
        /**
         * 待确认费用详情
         *
         * @param params 参数
         */
        void fetchOrderCost(Map<String, Object> params);

        /**
         * 确认费用
         *
         * @param params 参数
         */
        void sureFee(Map<String, Object> params);

        /**
         * 获取车辆类型
         *
         * @param params 参数
         */
        void getCarType(Map<String, Object> params);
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

        /**
         * Shows the cost details. The presenter call that loads them is fetchOrderCost.
         */
        void showExpense(CostInfo costInfo);

        /**
         * Shows car-type data. getCarType is the request for it.
         */
        void showFeeInfo(CarTypeInfo carTypeInfo);

        /**
         * 确认费用成功
         */
        void sureFeeSuccess();
    }
}
