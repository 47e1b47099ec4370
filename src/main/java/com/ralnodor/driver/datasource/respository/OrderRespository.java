/*
 * Fronts an OrderDatasource with one shared instance covering order actions: receiving, starting,
 * arriving at the start place, doOrder, ending, confirming fees and cancelling. It also covers
 * lookups for details, lists, pushed orders, cost, car type, historical route, phone, wait time
 * and left distance. Each method calls the datasource method of the same name with its arguments
 * unchanged. It passes an adapter whose success, failure and login-timeout methods call the
 * caller's callback directly with the same values. The datasource kept is the one passed to the
 * first getInstance call.
 */
package com.ralnodor.driver.datasource.respository;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralnodor.driver.datasource.OrderDatasource;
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

public class OrderRespository implements OrderDatasource {

    private OrderDatasource datasource;
    private static OrderRespository instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private OrderRespository(OrderDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Synchronized so only one instance is created. The datasource argument matters only on the
     * first call and is ignored afterwards.
     */
    public static synchronized OrderRespository getInstance(OrderDatasource datasource) {
        if (null == instance) {
            instance = new OrderRespository(datasource);
        }
        return instance;
    }

    @Override
    public void receiptOrder(Map<String, Object> param, @Nullable final receiptOrderCallback callback) {
        // Each adapter only relays: no result is changed, cached or checked before it reaches the
        // caller.
        datasource.receiptOrder(param, new receiptOrderCallback() {
            @Override
            public void receiptSuccess(String receivingTime) {
                // The receiving time arrives as a string and is passed on without parsing, so
                // formatting is left to the caller.
                callback.receiptSuccess(receivingTime);
            }

            @Override
            public void receiptFail(String msg) {
                callback.receiptFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                // Login timeout is a separate outcome with no arguments, reported instead of
                // receiptFail, so the caller can handle it apart from an ordinary failure message.
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void startOrder(Map<String, Object> param, @Nullable final startOrderCallback callback) {
        // Starting an order has no result payload: success carries nothing, and failure carries
        // only a message.
        datasource.startOrder(param, new startOrderCallback() {
            @Override
            public void startSuccess() {
                callback.startSuccess();
            }

            @Override
            public void startFail(String msg) {
                callback.startFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void arrivalStartPlace(Map<String, Object> param, @Nullable final arrivalStartPlaceCallback callback) {
        // Arrival at the start place is forwarded the same way, with the parameter map passed
        // along untouched.
        datasource.arrivalStartPlace(param, new arrivalStartPlaceCallback() {
            @Override
            public void arrivalStartPlaceSuccess() {
                callback.arrivalStartPlaceSuccess();
            }

            @Override
            public void arrivalStartPlaceFail(String msg) {
                callback.arrivalStartPlaceFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void doOrder(Map<String, Object> param, @Nullable final doOrderCallback callback) {
        // doOrder uses the same relay as startOrder, and its success also carries no data.
        datasource.doOrder(param, new doOrderCallback() {
            @Override
            public void doSuccess() {
                callback.doSuccess();
            }

            @Override
            public void doFail(String msg) {
                callback.doFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void endOrder(Map<String, Object> param, @Nullable final endOrderCallback callback) {
        datasource.endOrder(param, new endOrderCallback() {
            // Unlike startOrder, success here carries an OrderFeeInfo, which is handed to the
            // caller as the same object.
            @Override
            public void endSuccess(OrderFeeInfo orderFeeInfo) {
                callback.endSuccess(orderFeeInfo);
            }

            @Override
            public void endFail(String msg) {
                callback.endFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void sureFee(Map<String, Object> param, @Nullable final sureFeeCallback callback) {
        // Fee confirmation relays either a bare success or a failure message; neither carries a
        // payload.
        datasource.sureFee(param, new sureFeeCallback() {
            @Override
            public void sureFeeSuccess() {
                callback.sureFeeSuccess();
            }

            @Override
            public void sureFeeFail(String msg) {
                callback.sureFeeFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void cancelOrder(Map<String, Object> param, @Nullable final cancelOrderCallback callback) {
        // Cancelling uses the same three-outcome relay. A login timeout reaches the caller as
        // onLoginTimeOut, not as cancelFail.
        datasource.cancelOrder(param, new cancelOrderCallback() {
            @Override
            public void cancelSuccess() {
                callback.cancelSuccess();
            }

            @Override
            public void cancelFail(String msg) {
                callback.cancelFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchOrderDetail(Map<String, Object> param,
                                 @Nullable final fetchOrderDetailCallback callback) {
        // One OrderDetailInfo is relayed on success; the caller's callback type and method names
        // match the datasource's.
        datasource.fetchOrderDetail(param, new fetchOrderDetailCallback() {
            @Override
            public void fetchSuccess(OrderDetailInfo orderDetailInfo) {
                callback.fetchSuccess(orderDetailInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getOrderList(RequestBody param,
                             Context context,
                             @Nullable final getOrderListCallback callback) {
        // Only this call takes a prebuilt RequestBody and a Context instead of a parameter map,
        // and both are forwarded unchanged. Building the body is therefore the caller's job.
        datasource.getOrderList(param, context, new getOrderListCallback() {
            @Override
            public void fetchSuccess(List<NewOrderInfo> list) {
                callback.fetchSuccess(list);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getOrderDataById(Map<String, Object> param,
                                 @Nullable final getOrderListCallback callback) {
        // Reuses getOrderListCallback, so results from getOrderDataById arrive as a List of
        // NewOrderInfo just as in getOrderList, and a caller can share one callback between the
        // two.
        datasource.getOrderDataById(param, new getOrderListCallback() {
            @Override
            public void fetchSuccess(List<NewOrderInfo> list) {
                callback.fetchSuccess(list);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchNearOrderList(Map<String, Object> param,
                                   @Nullable final fetchOrderListCallback callback) {
        // Nearby orders come back as OrderInfo rather than NewOrderInfo, so this call needs a
        // callback type separate from the two list calls above.
        datasource.fetchNearOrderList(param, new fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfoList) {
                callback.fetchSuccess(orderInfoList);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchPushList(@Nullable final fetchPushListCallback callback) {
        // No parameters are sent, and success delivers one OrderInfo, not a list.
        datasource.fetchPushList(new fetchPushListCallback() {
            @Override
            public void fetchSuccess(OrderInfo orderInfo) {
                callback.fetchSuccess(orderInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchOrderCost(Map<String, Object> param,
                               @Nullable final fetchOrderCostCallback callback) {
        // The CostInfo object is relayed as it is, with no fee calculation in this layer.
        datasource.fetchOrderCost(param, new fetchOrderCostCallback() {
            @Override
            public void fetchSuccess(CostInfo costInfo) {
                callback.fetchSuccess(costInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getCarType(Map<String, Object> param,
                           @Nullable final getCarTypeListCallback callback) {
        // Despite the list-style callback name, success delivers a single CarTypeInfo.
        datasource.getCarType(param, new getCarTypeListCallback() {
            @Override
            public void fetchSuccess(CarTypeInfo car) {
                callback.fetchSuccess(car);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHistoricalRoute(Map<String, Object> param,
                                     @Nullable final fetchHistoricalRouteCallback callback) {
        // The historical route list is forwarded as the same reference, in the order the
        // datasource produced it.
        datasource.fetchHistoricalRoute(param, new fetchHistoricalRouteCallback() {
            @Override
            public void fetchSuccess(List<OrderHistoricalRouteInfo> list) {
                callback.fetchSuccess(list);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHidePhone(Map<String, Object> param,
                               @Nullable final fetchHidePhoneCallback callback) {
        // The phone value arrives as a String and is relayed unchanged.
        datasource.fetchHidePhone(param, new fetchHidePhoneCallback() {
            @Override
            public void fetchSuccess(String phone) {
                callback.fetchSuccess(phone);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchWaitTime(Map<String, Object> param,
                              @Nullable final fetchWaitTimeCallback callback) {
        // The wait time is also a String, not a number, so any parsing falls to the caller.
        datasource.fetchWaitTime(param, new fetchWaitTimeCallback() {
            @Override
            public void fetchSuccess(String waitTime) {
                callback.fetchSuccess(waitTime);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchLeftDistance(Map<String, Object> param,
                                  @Nullable final fetchLeftDistanceCallback callback) {
        // Success passes a String array, so the caller must know which position holds each value.
        datasource.fetchLeftDistance(param, new fetchLeftDistanceCallback() {
            // The distance array is passed on as the same reference, so changes by the caller affect
            // the datasource's copy too.
            @Override
            public void fetchSuccess(String[] distanceTime) {
                callback.fetchSuccess(distanceTime);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                // As in every adapter here, the timeout bypasses fetchFail, so the caller's
                // failure handler never sees it.
                callback.onLoginTimeOut();
            }
        });
    }
}
