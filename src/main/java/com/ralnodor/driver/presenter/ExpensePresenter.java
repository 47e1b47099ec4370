/*
 * Presenter for the fee-confirmation screen. It passes request parameter maps to the order
 * repository and turns each asynchronous callback into view calls. The constructor registers
 * itself with the view, so the view can call fetchOrderCost, getCarType and sureFee once it is
 * built. The two fetch methods show the spinner first and hide it on success or failure. A login
 * timeout instead hands a request key to the view's reRequest.
 */
package com.ralnodor.driver.presenter;

import com.ralnodor.driver.contract.ExpenseContract;
import com.ralnodor.driver.datasource.OrderDatasource;
import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;
import com.ralnodor.driver.datasource.respository.OrderRespository;

import java.util.Map;

/**
 * 费用确认
 */

public class ExpensePresenter implements ExpenseContract.Presenter {
    private ExpenseContract.View view;
    private OrderRespository orderRespository;

    public ExpensePresenter(OrderRespository orderRespository, ExpenseContract.View view) {
        this.orderRespository = orderRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() { }

    @Override
    public void fetchOrderCost(Map<String, Object> params) {
        // Only the success and fail paths hide this spinner; the timeout path calls reRequest and
        // does not hide it here.
        view.showRolling(true);
        orderRespository.fetchOrderCost(params, new OrderDatasource.fetchOrderCostCallback() {
            @Override
            public void fetchSuccess(CostInfo costInfo) {
                view.showRolling(false);
                view.showExpense(costInfo);
            }

            @Override
            public void fetchFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // The key tells the view which request to repeat after logging in again;
                // getCarType's timeout passes the same key.
                view.reRequest("order_fetch_order_expense");
            }
        });
    }

    @Override
    public void getCarType(Map<String, Object> params) {
        view.showRolling(true);
        orderRespository.getCarType(params, new OrderDatasource.getCarTypeListCallback() {
            @Override
            public void fetchSuccess(CarTypeInfo carTypeInfo) {
                view.showRolling(false);
                // Car type data goes to showFeeInfo, while fetchOrderCost's CostInfo goes to
                // showExpense.
                view.showFeeInfo(carTypeInfo);
            }

            @Override
            public void fetchFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
            view.reRequest("order_fetch_order_expense");
            }
        });
    }

    @Override
    public void sureFee(Map<String, Object> params) {
        // No spinner is shown for confirmation. Success calls view.sureFeeSuccess with no payload,
        // and failure only shows the error text.
        orderRespository.sureFee(params, new OrderDatasource.sureFeeCallback() {
            @Override
            public void sureFeeSuccess() {
                view.sureFeeSuccess();
            }

            @Override
            public void sureFeeFail(String errorMsg) {
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("comfirm_cost");
            }
        });
    }
}
