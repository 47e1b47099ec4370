/*
 * A process-wide singleton that forwards withdrawal requests and paged withdrawal history to the
 * WithdrawDatasource it was first built with. Each call wraps the caller's callback in an adapter
 * that relays success, failure and login timeout unchanged. No state is kept besides the shared
 * instance.
 */
package com.ralnodor.driver.datasource.respository;

import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.WithdrawDatasource;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.List;

public class WithdrawRespository implements WithdrawDatasource{

    private static WithdrawRespository instance = null;

    private WithdrawDatasource datasource;

    private WithdrawRespository(WithdrawDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. After that, the
     * datasource argument is ignored and the first wrapper is returned.
     */
    public static synchronized WithdrawRespository getInstance(WithdrawDatasource datasource) {
        if (instance == null) {
            instance = new WithdrawRespository(datasource);
        }
        return instance;
    }

    @Override
    public void addWithdraw(double money, String paypwd, int cardid,@NonNull final addWithdrawCallback callback) {
        datasource.addWithdraw(money, paypwd, cardid, new addWithdrawCallback() {
            @Override
            public void addWithdrawSuccess() {
                callback.addWithdrawSuccess();
            }

            @Override
            public void addWithdrawFail(String msg) {
                callback.addWithdrawFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchWithdrawList(int page,@NonNull final fetchWithdrawListCallback callback) {
        // The page value is forwarded without any check. Valid values are decided by the
        // datasource.
        datasource.fetchWithdrawList(page, new fetchWithdrawListCallback() {
            @Override
            public void fetchWithdrawListSuccess(List<WithdrawInfo> withdraws) {
                callback.fetchWithdrawListSuccess(withdraws);
            }

            @Override
            public void fetchWithdrawListFail(String msg) {
                callback.fetchWithdrawListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
