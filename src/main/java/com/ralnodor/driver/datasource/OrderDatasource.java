/*
 * Covers a driver's orders: pushed and nearby orders, order lists, detail, cost, historical route,
 * fetchHidePhone, wait time, remaining distance and car type, plus calls that change an order's
 * state. Most calls take a Map of request parameters and a @Nullable callback. Every callback
 * inherits onLoginTimeOut, so each listener must handle success, failure with a message, and login
 * timeout.
 */
package com.ralnodor.driver.datasource;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderDetailInfo;
import com.ralnodor.driver.datasource.bean.OrderFeeInfo;
import com.ralnodor.driver.datasource.bean.OrderHistoricalRouteInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface OrderDatasource {

    /**
     * Takes no parameters; success delivers a single OrderInfo, not a list.
     */
    void fetchPushList(@Nullable fetchPushListCallback callback);

    void fetchOrderCost(Map<String, Object> map, @Nullable fetchOrderCostCallback callback);

    void fetchHistoricalRoute(Map<String, Object> map, @Nullable fetchHistoricalRouteCallback callback);

    /**
     * For cancelOrder, sureFee, arrivalStartPlace, startOrder and doOrder, success takes no
     * argument; only endOrder and receiptOrder return data on success.
     */
    void cancelOrder(Map<String, Object> map, @Nullable cancelOrderCallback callback);

    void sureFee(Map<String, Object> map, @Nullable sureFeeCallback callback);

    void arrivalStartPlace(Map<String, Object> map, @Nullable arrivalStartPlaceCallback callback);

    void startOrder(Map<String, Object> map, @Nullable startOrderCallback callback);

    void doOrder(Map<String, Object> map, @Nullable doOrderCallback callback);

    void endOrder(Map<String, Object> map, @Nullable endOrderCallback callback);

    void receiptOrder(Map<String, Object> map, @Nullable receiptOrderCallback callback);

    void fetchOrderDetail(Map<String, Object> map, @Nullable fetchOrderDetailCallback callback);

    void fetchHidePhone(Map<String, Object> map, @Nullable fetchHidePhoneCallback callback);

    void fetchWaitTime(Map<String, Object> map, @Nullable fetchWaitTimeCallback callback);

    void fetchLeftDistance(Map<String, Object> map, @Nullable fetchLeftDistanceCallback callback);

    /**
     * getOrderList alone sends a prebuilt RequestBody instead of a parameter map, and it alone
     * needs a Context.
     */
    void getOrderList(RequestBody body, Context context, @Nullable getOrderListCallback callback);

    /**
     * Nearby orders arrive through fetchOrderListCallback as OrderInfo elements, a different
     * element type from the NewOrderInfo list of getOrderList.
     */
    void fetchNearOrderList(Map<String, Object> map, @Nullable fetchOrderListCallback callback);

    /**
     * Shares getOrderListCallback with getOrderList, so a lookup by id is also delivered as a List
     * of NewOrderInfo.
     */
    void getOrderDataById(Map<String, Object> map, @Nullable getOrderListCallback callback);

    void getCarType(Map<String, Object> map, @Nullable getCarTypeListCallback callback);

    /**
     * Many callbacks here reuse the names fetchSuccess and fetchFail. A class that implements two
     * of them must tell the success overloads apart by parameter type, and a single
     * fetchFail(String) and onLoginTimeOut then serve both.
     */
    interface getCarTypeListCallback extends BaseCallback {

        void fetchSuccess(CarTypeInfo carType);

        void fetchFail(String msg);

    }

    interface getOrderListCallback extends BaseCallback {

        void fetchSuccess(List<NewOrderInfo> orderList);

        void fetchFail(String msg);

    }

    interface fetchLeftDistanceCallback extends BaseCallback {

        /**
         * Remaining distance arrives as a String array whose length and element meanings the
         * implementation fixes, not this contract.
         */
        void fetchSuccess(String[] info);

        void fetchFail(String msg);

    }

    interface fetchWaitTimeCallback extends BaseCallback {

        void fetchSuccess(String time);

        void fetchFail(String msg);

    }

    interface fetchHidePhoneCallback extends BaseCallback {

        void fetchSuccess(String phone);

        void fetchFail(String msg);

    }

    interface fetchOrderDetailCallback extends BaseCallback {

        void fetchSuccess(OrderDetailInfo info);

        void fetchFail(String msg);

    }

    interface receiptOrderCallback extends BaseCallback {

        /**
         * Unlike the other order callbacks, a successful receipt also passes the receiving time.
         */
        void receiptSuccess(String receivingTime);

        void receiptFail(String msg);

    }

    interface endOrderCallback extends BaseCallback {

        void endSuccess(OrderFeeInfo info);

        void endFail(String msg);

    }


    interface doOrderCallback extends BaseCallback {

        void doSuccess();

        void doFail(String msg);

    }

    interface startOrderCallback extends BaseCallback {

        void startSuccess();

        void startFail(String msg);

    }

    interface arrivalStartPlaceCallback extends BaseCallback {

        void arrivalStartPlaceSuccess();

        void arrivalStartPlaceFail(String msg);

    }

    interface sureFeeCallback extends BaseCallback {

        void sureFeeSuccess();

        void sureFeeFail(String msg);

    }

    interface cancelOrderCallback extends BaseCallback {

        void cancelSuccess();

        void cancelFail(String msg);

    }

    interface fetchHistoricalRouteCallback extends BaseCallback {

        void fetchSuccess(List<OrderHistoricalRouteInfo> list);

        void fetchFail(String msg);

    }

    interface fetchOrderCostCallback extends BaseCallback {

        void fetchSuccess(CostInfo info);

        void fetchFail(String msg);

    }

    interface fetchPushListCallback extends BaseCallback {

        void fetchSuccess(OrderInfo orderInfo);

        void fetchFail(String msg);

    }

    interface fetchOrderListCallback extends BaseCallback {

        void fetchSuccess(List<OrderInfo> orderList);

        void fetchFail(String msg);

    }

}
