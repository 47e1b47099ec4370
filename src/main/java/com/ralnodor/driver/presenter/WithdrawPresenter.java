/*
 * Connects the withdraw screen to the withdraw repository. Each request switches the view's
 * loading indicator on and hands the work to the repository with an anonymous callback. The
 * callback switches the indicator off, then passes on either the result or the failure message.
 * Every request shares the same view and repository, which are held for the presenter's whole
 * life.
 */
package com.ralnodor.driver.presenter;

import com.ralnodor.driver.contract.WithdrawContract;
import com.ralnodor.driver.datasource.WithdrawDatasource;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;
import com.ralnodor.driver.datasource.respository.WithdrawRespository;

import java.util.List;

public class WithdrawPresenter implements WithdrawContract.Presenter {

    private WithdrawRespository withdrawRespository;
    private WithdrawContract.View withdrawView;

    public WithdrawPresenter(WithdrawRespository withdrawRespository,
                             WithdrawContract.View withdrawView) {
        this.withdrawRespository = withdrawRespository;
        this.withdrawView = withdrawView;

        // Registering here gives the view its presenter as soon as the constructor returns, so the
        // view must already accept setPresenter at that point.
        this.withdrawView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void addWithdraw(double amount, String password, int bankCardId) {
        withdrawView.showRolling(true);
        withdrawRespository.addWithdraw(amount, password, bankCardId, new WithdrawDatasource.addWithdrawCallback() {
            @Override
            public void addWithdrawSuccess() {
                withdrawView.showRolling(false);
                withdrawView.addWithdrawSuccess();
            }

            @Override
            public void addWithdrawFail(String msg) {
                withdrawView.showRolling(false);
                withdrawView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // On login timeout the indicator is left on. The view gets the key "add_withdraw"
                // so it can tell which request to repeat.
                withdrawView.reRequest("add_withdraw");
            }
        });
    }

    @Override
    public void fetchWithdrawList(int page) {
        withdrawView.showRolling(true);
        withdrawRespository.fetchWithdrawList(page, new WithdrawDatasource.fetchWithdrawListCallback() {
            @Override
            public void fetchWithdrawListSuccess(List<WithdrawInfo> withdrawInfoList) {
                withdrawView.showRolling(false);
                withdrawView.showData(withdrawInfoList);
            }

            @Override
            public void fetchWithdrawListFail(String msg) {
                withdrawView.showRolling(false);
                withdrawView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // Same timeout path as the withdraw call, but the key "fetch_withdraw" makes the
                // view repeat the list fetch instead.
                withdrawView.reRequest("fetch_withdraw");
            }
        });
    }

}
