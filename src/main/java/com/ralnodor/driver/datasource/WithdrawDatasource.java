/*
 * Declares withdrawals: paging through past ones and submitting a new one with an amount, a
 * password and a target card id. Results come back through @NonNull callbacks that also inherit
 * onLoginTimeOut.
 */
package com.ralnodor.driver.datasource;

import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.List;

public interface WithdrawDatasource {

    void fetchWithdrawList(int page, @NonNull fetchWithdrawListCallback callback);

    void addWithdraw(double money, String password, int cardId, @NonNull addWithdrawCallback callback);

    interface addWithdrawCallback extends BaseCallback {
        void addWithdrawSuccess();
        void addWithdrawFail(String msg);
    }

    interface fetchWithdrawListCallback extends BaseCallback {
        void fetchWithdrawListSuccess(List<WithdrawInfo> list);
        void fetchWithdrawListFail(String msg);
    }

}
