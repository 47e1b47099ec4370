/*
 * Links the order list to its presenter. The presenter loads orders from a prebuilt request body,
 * accepts or declines an order and fetches one order by id. The view gets the order list and, on
 * acceptance, the receipt time with the same order object. OrderView implements every view method
 * as a no-op.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface OrderContract {

    interface Presenter extends BasePresenter {
        /**
         * The caller builds the okhttp RequestBody, so the presenter does not decide the query
         * fields.
         */
        void getOrderList(final RequestBody body, Context context);

        /**
         * 拒绝 点击 传goback 或 改变订单状态 ，orderId
         * 接单 点击 传入order 接口 接单成功后 按钮状态 变成导航进点
         */
        void receiptOrder(Map<String, Object> params, NewOrderInfo orderInfo);

        /**
         * 根据id获取订单所有的信息
         */
        void getOrderDataById(Map<String, Object> params);
    }

    /**
     * BaseView adds setPresenter and reRequest, as OrderView's overrides show.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        void getOrderListSuccess(List<NewOrderInfo> orderInfos);

        /**
         * 接单出车成功
         */
        void receiptSuccess(String receiptTime, NewOrderInfo orderInfo);
    }

    /**
     * An empty View implementation. Every callback it gets, including reRequest, does nothing.
     */
    class OrderView implements View {

        @Override
        public void showRolling(boolean isShow) {

        }

        @Override
        public void showMsg(String data, boolean isShow) {

        }

        @Override
        public void setPresenter(Presenter presenter) {

        }

        @Override
        public void getOrderListSuccess(List<NewOrderInfo> orderInfos) {

        }

        @Override
        public void receiptSuccess(String receiptTime, NewOrderInfo orderInfo) {

        }

        /**
         * Takes a string naming the request to retry, but here nothing is retried.
         */
        @Override
        public void reRequest(String reRequestWhere) {

        }
    }

}
