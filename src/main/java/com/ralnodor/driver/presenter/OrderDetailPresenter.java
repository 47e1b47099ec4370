/*
 * Connects the order-detail screen to the order repository for each step of an order: accepting
 * it, arriving, starting, doing, ending, confirming the fee, and several lookups. Each public
 * method takes request arguments, usually turns the view's loading indicator on, and hands the
 * request to OrderRespository along with an anonymous callback. That callback routes the outcome
 * back to the view. On success it hides the indicator and passes any returned data to a view
 * method. On failure it hides the indicator and shows the message. On a login timeout it passes a
 * fixed string key to view.reRequest. The view and the repository are the only shared state, and
 * both are set once in the constructor.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.OrderDetailContract;
import com.ralnodor.driver.datasource.OrderDatasource;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderDetailInfo;
import com.ralnodor.driver.datasource.bean.OrderFeeInfo;
import com.ralnodor.driver.datasource.bean.OrderHistoricalRouteInfo;
import com.ralnodor.driver.datasource.respository.OrderRespository;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private final String className = getClass().getSimpleName();

    private OrderRespository orderRespository;
    private OrderDetailContract.View view;

    /**
     * The presenter registers itself on the view before any request can be made, so the view must
     * be non-null and able to accept setPresenter at construction time.
     */
    public OrderDetailPresenter(OrderRespository orderRespository, OrderDetailContract.View view) {
        this.orderRespository = orderRespository;
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void start() {
     
    }

    /**
     * orderInfo is final so the anonymous callback can capture it. It is never sent to the
     * repository; it only comes back to the view together with the receipt time the repository
     * returns.
     */
    @Override
    public void receiptOrder(Map<String, Object> args,final NewOrderInfo orderInfo) {
        view.showRolling(true);
        orderRespository.receiptOrder(args, new OrderDatasource.receiptOrderCallback() {
            @Override
            public void receiptSuccess(String receiptTime) {
                view.showRolling(false);
                view.receiptSuccess(receiptTime,orderInfo);
            }

            @Override
            public void receiptFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            // As in every handler here, the loading indicator is not hidden on a timeout. The view
            // receives only the request key.
            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_receipt");
            }
        });
    }

    @Override
    public void startOrder(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.startOrder(args, new OrderDatasource.startOrderCallback() {
            @Override
            public void startSuccess() {
                view.showRolling(false);
                view.startSuccess();
            }

            // A failed start both shows the message and calls view.startFail. The arrival, do and
            // end steps give the view only the message.
            @Override
            public void startFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
                view.startFail();
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_start");
            }
        });
    }

    @Override
    public void arrivalStartPlace(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.arrivalStartPlace(args, new OrderDatasource.arrivalStartPlaceCallback() {
            @Override
            public void arrivalStartPlaceSuccess() {
                view.showRolling(false);
                view.arrivalStartSuccess();
            }

            @Override
            public void arrivalStartPlaceFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_arrival_start_place");
            }
        });
    }

    @Override
    public void doOrder(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.doOrder(args, new OrderDatasource.doOrderCallback() {
            @Override
            public void doSuccess() {
                view.showRolling(false);
                view.doOrderSuccess();
            }

            @Override
            public void doFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_do");
            }
        });
    }

    @Override
    public void endOrder(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.endOrder(args, new OrderDatasource.endOrderCallback() {
            // Ending an order returns an OrderFeeInfo, which goes unchanged to
            // view.endOrderdSuccess.
            @Override
            public void endSuccess(OrderFeeInfo feeInfo) {
                view.showRolling(false);
                view.endOrderdSuccess(feeInfo);
            }

            @Override
            public void endFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_end");
            }
        });
    }

    @Override
    public void cancelOrder(Map<String, Object> args) {

    }

    /**
     * The detail object from the repository goes straight to view.setDetail. The view does not get
     * a separate success call.
     */
    @Override
    public void fetchOrderDetail(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.fetchOrderDetail(args, new OrderDatasource.fetchOrderDetailCallback() {
            @Override
            public void fetchSuccess(OrderDetailInfo orderDetailInfo) {
                view.showRolling(false);
                view.setDetail(orderDetailInfo);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_fetch_order_detail");
            }
        });
    }

    @Override
    public void fetchHistoricalRoute(Map<String, Object> args) {
        view.showRolling(true);
        // The route list goes to the view exactly as the repository delivers it. Nothing is
        // filtered or copied here.
        orderRespository.fetchHistoricalRoute(args, new OrderDatasource.fetchHistoricalRouteCallback() {
            @Override
            public void fetchSuccess(List<OrderHistoricalRouteInfo> list) {
                view.showRolling(false);
                view.showHistoricalRoute(list);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_fetch_order_historyical_route");
            }
        });
    }

    @Override
    public void fetchHidePhone(Map<String, Object> args) {
        view.showRolling(true);
        // The phone string from the repository is passed unchanged to view.fetHidePhoneSuccess.
        orderRespository.fetchHidePhone(args, new OrderDatasource.fetchHidePhoneCallback() {
            @Override
            public void fetchSuccess(String phone) {
                view.showRolling(false);
                view.fetHidePhoneSuccess(phone);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_hide_phone");
            }
        });
    }

    /**
     * This request does not turn the loading indicator on, yet both result paths still call
     * showRolling(false).
     */
    @Override
    public void fetchWaitTime(Map<String, Object> args) {
        orderRespository.fetchWaitTime(args, new OrderDatasource.fetchWaitTimeCallback() {
            @Override
            public void fetchSuccess(String time) {
                view.showRolling(false);
                view.fetWaitTimeSuccess(time);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_wait_time");
            }
        });
    }

    /**
     * Like fetchWaitTime, this does not show the indicator first. A successful result is a String
     * array handed to the view as-is.
     */
    @Override
    public void fetchLeftDistance(Map<String, Object> args) {
        orderRespository.fetchLeftDistance(args, new OrderDatasource.fetchLeftDistanceCallback() {
            @Override
            public void fetchSuccess(String[] stringData) {
                view.showRolling(false);
                view.fetchLeftDistanceSiccess(stringData);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_left_distance");
            }
        });
    }

    @Override
    public void sureFee(Map<String, Object> args) {
        view.showRolling(true);
        orderRespository.sureFee(args, new OrderDatasource.sureFeeCallback() {
            @Override
            public void sureFeeSuccess() {
                view.showRolling(false);
                view.sureFeeSuccess();
            }

            // On failure, view.sureFeeFail runs before the message is shown, so the view reacts to
            // the failure first and then displays the text.
            @Override
            public void sureFeeFail(String msg) {
                view.showRolling(false);
                view.sureFeeFail();
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("comfirm_cost");
            }
        });
    }

    /**
     * This method takes a prepared RequestBody and a Context instead of an argument map. On
     * timeout it uses the same key as fetchOrderDetail and getOrderDataById, so a reRequest with
     * that key does not tell which of the three requests timed out.
     */
    @Override
    public void getOrderList(RequestBody body, Context context) {

        view.showRolling(true);
        orderRespository.getOrderList(body, context, new OrderDatasource.getOrderListCallback() {
            @Override
            public void fetchSuccess(List<NewOrderInfo> orderInfoList) {
                view.showRolling(false);
                view.getOrderListSuccess(orderInfoList);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_fetch_order_detail");
            }
        });

    }

    @Override
    public void getOrderDataById(Map<String, Object> args) {
        view.showRolling(true);
        // The by-id lookup reuses the list callback type. Its result goes to the same
        // view.getOrderListSuccess as getOrderList, so the view handles a single-order lookup and
        // a full list the same way.
        orderRespository.getOrderDataById(args, new OrderDatasource.getOrderListCallback() {
            @Override
            public void fetchSuccess(List<NewOrderInfo> orderInfoList) {
                view.showRolling(false);
                view.getOrderListSuccess(orderInfoList);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("order_fetch_order_detail");
            }
        });
    }
}
