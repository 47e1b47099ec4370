/*
 * Links the order-detail screen to its presenter. The presenter handles each trip step: departure,
 * start, end and authorisation. It also fetches detail, the privacy phone, wait time, remaining
 * distance and the historical route, and it lists, accepts, cancels and confirms fees on orders.
 * Most requests pass a string-keyed map, while getOrderList takes a prebuilt okhttp RequestBody
 * and a Context. The view receives one callback per result. Only start and fee confirmation have
 * explicit failure callbacks, so other failures can only reach the view through showMsg.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderDetailInfo;
import com.ralnodor.driver.datasource.bean.OrderFeeInfo;
import com.ralnodor.driver.datasource.bean.OrderHistoricalRouteInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface OrderDetailContract {

    /**
     * doOrder names its map orderId, but like the others it is a whole parameter map.
     */
    interface Presenter extends BasePresenter {
        /**
         * 查询当前订单详情
         *
         * @param map
         */
        void fetchOrderDetail(Map<String, Object> map);

        /**
         * 出发到起始位置接口
         * 操作"出发" 按钮
         * */
        void arrivalStartPlace(Map<String, Object> map);

        /**
         * 操作 进点 按钮  操作"出发到起点"按钮
         * */
        void startOrder(Map<String, Object> map);

        /**
         * 到达目的位置
         * */
        void endOrder(Map<String, Object> map);

        /**
         * 操作 点击授权 按钮
         *
         * @param orderId 订单id
         */
        void doOrder(Map<String, Object> orderId);

        /**
         * 查询隐私电话
         * */
        void fetchHidePhone(Map<String, Object> map);

        /** 查询等待时长 */
        void fetchWaitTime(Map<String, Object> map);

        /**
         * 取消订单
         */
        void cancelOrder(Map<String, Object> params);

        /**
         * 按状态获取订单
         */
        void getOrderList(final RequestBody body, Context context);
        /**
         * 查询订单行驶历史轨迹
         * */
        void fetchHistoricalRoute(Map<String, Object> map);
        /**
         * 拒绝 点击 传goback 或 改变订单状态 ，orderId
         * 接单 点击 传入order 接口 接单成功后 按钮状态 变成导航进点
         */
        void receiptOrder(Map<String, Object> params, NewOrderInfo orderInfo);

        /**
         * 获取离下一点的距离，中间停靠站是下下一点
         */
        void fetchLeftDistance(Map<String, Object> params);

        /**
         * 根据id获取订单所有的信息
         */
        void getOrderDataById(Map<String, Object> map);
        /**
         * 确认费用
         */
        void sureFee(Map<String, Object> map);
    }

    /**
     * Several callbacks pass only plain strings, such as the wait time, privacy phone and receipt
     * time, so formatting them is the view's job.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * Success of arrivalStartPlace. It carries no data.
         */
        void arrivalStartSuccess();

        /**
         * Success of startOrder. Its failure goes to startFail.
         */
        void startSuccess();

        /**
         * 设置订单详情
         */
        void setDetail(OrderDetailInfo orderDetailInfo);

        /**
         * 结束订单
         * */
        void endOrderdSuccess(OrderFeeInfo orderFeeInfo);

        /**
         * 获取等待时长
         * */
        void fetWaitTimeSuccess(String time);

        /**
         * 获取剩余距离
         * */
        void fetchLeftDistanceSiccess(String data[]);
        /**
         * 获取隐私电话
         * */
        void fetHidePhoneSuccess(String phone);
        /**
         * 订单列表数据
         * */
        void getOrderListSuccess(List<NewOrderInfo> data);

        /**
         * 获取历史数据
         * */
        void showHistoricalRoute(List<OrderHistoricalRouteInfo> data);
        /**
         * 接单出车成功
         */
        void receiptSuccess(String receiptTime, NewOrderInfo orderInfo);
        /**
         * Success of doOrder. It carries no data, and no failure callback is declared for it.
         */
        void doOrderSuccess();
        /**
         * 到起点failed
         * */
        void startFail();

        /**
         * 确认费用成功
         */
        void sureFeeSuccess();
        /**
         * 确认费用失败
         */
        void sureFeeFail();
    }
}
