/*
 * Presenter for the home screen, drawing on two repositories. Driver calls cover going on or off
 * work, home info and push binding. Order calls cover nearby orders, the pushed order and
 * cancellation. Each method passes its arguments on with an anonymous callback and forwards the
 * outcome to the view, and the constructor registers the presenter with the view. Where a method
 * raises the spinner first, its success and failure callbacks hide it.
 */
package com.ralnodor.driver.presenter;

import com.ralnodor.driver.contract.MainContract;
import com.ralnodor.driver.datasource.DriverDatasource;
import com.ralnodor.driver.datasource.OrderDatasource;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.datasource.respository.DriverRespository;
import com.ralnodor.driver.datasource.respository.OrderRespository;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter implements MainContract.Presenter {
    /**
     * Holds the simple class name, which is "MainPresenter" here.
     */
    private final String tag = getClass().getSimpleName();
    private MainContract.View view;
    private OrderRespository orderRespository;
    private DriverRespository driverRespository;

    public MainPresenter(OrderRespository orderRespository, DriverRespository driverRespository, MainContract.View view) {
        this.orderRespository = orderRespository;
        this.driverRespository = driverRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onWork(Map<String, Object> params) {
        view.showRolling(true);
        // Failure passes a status code along with the message to onWorkFail, so the view can
        // branch on the status. The other failure paths in this class only show text.
        driverRespository.onWork(params, new DriverDatasource.WorkCallBack() {
            @Override
            public void onWorkSuccess() {
                view.showRolling(false);
                view.onWorkSuccess();
            }

            @Override
            public void onWorkFail(int satus, String errorMsg) {
                view.showRolling(false);
                view.onWorkFail(satus, errorMsg);
            }

            @Override
            public void onLoginTimeOut() {
                // The view gets the key "home_work" to repeat this request after logging in again.
                view.reRequest("home_work");
            }
        });
    }

    @Override
    public void fetchHomeInfo() {
        view.showRolling(true);
        // This call takes no parameters. The DriverInfo returned on success goes to
        // fetchHomeInfoSuccess.
        driverRespository.fetchHomeInfo(new DriverDatasource.fetchHomeInfoCallBack() {
            @Override
            public void fetchSuccess(DriverInfo driverInfo) {
                view.showRolling(false);
                view.fetchHomeInfoSuccess(driverInfo);
            }

            @Override
            public void fetchFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("home_fetch_info");
            }
        });
    }

    @Override

    public void fetchNearOrderList(Map<String, Object> params) {
        view.showRolling(true);
        orderRespository.fetchNearOrderList(params, new OrderDatasource.fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfos) {
                view.showRolling(false);
            }

            @Override
            public void fetchFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg,false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    @Override
    public void fetchPushList() {
        // A single OrderInfo on success is handed to fetchPushListSuccess.
        orderRespository.fetchPushList(new OrderDatasource.fetchPushListCallback() {
            @Override
            public void fetchSuccess(OrderInfo orderInfo) {
                view.showRolling(false);
                view.fetchPushListSuccess(orderInfo);
            }

            @Override
            public void fetchFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg,false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    @Override
    public void cancelOrder(Map<String, Object> params) {
        view.showRolling(true);
        orderRespository.cancelOrder(params, new OrderDatasource.cancelOrderCallback() {
            @Override
            public void cancelSuccess() {
                view.showRolling(false);
                // Success shows a fixed confirmation text through showMsg rather than calling a
                // dedicated view method.
                view.showMsg("取消成功", false);
            }

            @Override
            public void cancelFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    @Override
    public void bindPush(Map<String, RequestBody> params) {
        // The parameters are okhttp RequestBody parts, and no spinner is involved. Failure passes
        // true as showMsg's second argument, while every other error path in this class passes
        // false.
        driverRespository.bindPush(params, new DriverDatasource.bindPushCallBack() {
            @Override
            public void bindSuccess() {

            }

            @Override
            public void bindFail(String errorMsg) {
                view.showMsg(errorMsg, true);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }
}
