/*
 * Connects the order-list screen to the order repository for three requests: loading the list from
 * a request body, loading orders by id, and accepting an order. Each call turns on the view's
 * loading indicator. The anonymous callback then hides the indicator and either passes the result
 * to the view or shows the error message. The two fetches share the view method
 * getOrderListSuccess and the timeout key "fetch_order".
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.OrderContract;
import com.ralnodor.driver.datasource.OrderDatasource;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.respository.OrderRespository;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderPresenter implements OrderContract.Presenter {
    private OrderRespository orderRespository;
    private OrderContract.View view;

    /**
     * The presenter hands itself to the view through setPresenter, so the view must be non-null
     * when this constructor runs.
     */
    public OrderPresenter(OrderRespository orderRespository, OrderContract.View view) {
        this.orderRespository = orderRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getOrderList(RequestBody body, Context context) {
        view.showRolling(true);
        orderRespository.getOrderList(body, context ,new OrderDatasource.getOrderListCallback() {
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
                view.reRequest("fetch_order");
            }
        });
    }

    /**
     * orderInfo is captured by the callback and returned to the view with the receipt time. It is
     * not part of the request sent to the repository.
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

            // When accepting an order times out on login, no view method is called: neither
            // reRequest nor showRolling(false) runs.
            @Override
            public void onLoginTimeOut() {
            }
        });
    }

    @Override
    public void getOrderDataById(Map<String, Object> args) {
        view.showRolling(true);
        // Orders found by id are delivered through the same getOrderListSuccess as the full list.
        orderRespository.getOrderDataById(args, new OrderDatasource.getOrderListCallback(){
            @Override
            public void fetchSuccess(List<NewOrderInfo> orderInfo) {
                view.showRolling(false);
                view.getOrderListSuccess(orderInfo);
            }

            @Override
            public void fetchFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_order");
            }
        });
    }
}
