/*
 * Links the home screen to its presenter. The presenter loads home data, sends the on-work
 * request, registers push, and fetches the push list, nearby orders and cancellations. The view
 * receives home data, on-work success or failure, and the push list. No view callback here matches
 * fetchNearOrderList, bindPush or cancelOrder.
 */
package com.ralnodor.driver.contract;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;

import java.util.Map;

import okhttp3.RequestBody;

public interface MainContract {
    /**
     * bindPush takes a map of okhttp RequestBody parts, unlike the plain Object maps of the other
     * requests.
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载首页数据
         */
        void fetchHomeInfo();

        /**
         * On-work request. The result arrives through onWorkSuccess or onWorkFail.
         */
        void onWork(Map<String, Object> params);

        /**
         * 注册推送
         */
        void bindPush(Map<String, RequestBody> params);

        /**
         * 查询系统推送列表
         */
        void fetchPushList();

        /**
         * 按经纬度获取附近的单子
         */
        void fetchNearOrderList(Map<String, Object> map);

        /**
         * 取消订单
         */
        void cancelOrder(Map<String, Object> params);
    }

    /**
     * onWorkFail passes the response code and its message, so the view can choose how to show the
     * failure.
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

        /**
         * Shows the loaded home data as a DriverInfo.
         */
        void fetchHomeInfoSuccess(DriverInfo driverInfo);

        /**
         * 上班成功
         */
        void onWorkSuccess();

        /**
         * 失败重试操作
         */
        void onWorkFail(int code, String msg);

        /**
         * 获取系统推送列表成功
         */
        void fetchPushListSuccess(OrderInfo orderInfos);
    }
}
