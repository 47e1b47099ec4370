/*
 * A process-wide singleton that passes each bank-card and balance request to the WalletDatasource
 * it was first created with. Each method wraps the caller's callback in an anonymous callback of
 * the same type, which relays success, failure or login timeout unchanged. The repository keeps no
 * state beyond the shared instance and its datasource.
 */
package com.ralnodor.driver.datasource.respository;

import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.WalletDatasource;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.List;

public class WalletRespository implements WalletDatasource{

    private static WalletRespository instance = null;

    private WalletDatasource datasource;

    private WalletRespository(WalletDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Only the first call's datasource takes effect; later calls return the existing wrapper
     * whatever they pass. The method is synchronized so that concurrent first calls still build
     * one instance.
     */
    public static synchronized WalletRespository getInstance(WalletDatasource datasource) {
        if (instance == null) {
            instance = new WalletRespository(datasource);
        }
        return instance;
    }

    @Override
    public void addCard(String cardholder, String phone, String cardnum, String bankName,@NonNull final addCardCallback callback) {
        datasource.addCard(cardholder, phone, cardnum, bankName, new addCardCallback() {
            @Override
            public void addCardSuccess() {
                callback.addCardSuccess();
            }

            @Override
            public void addCardFail(String msg) {
                callback.addCardFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void delCard(int id,@NonNull final delCardCallback callback) {
        datasource.delCard(id, new delCardCallback() {
            @Override
            public void delCardSuccess() {
                callback.delCardSuccess();
            }

            @Override
            public void delCardFail(String msg) {
                callback.delCardFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchcardList(@NonNull final fetchcardListCallback callback) {
        datasource.fetchcardList(new fetchcardListCallback() {
            @Override
            public void fetchcardListSuccess(List<BankCardInfo> cards) {
                callback.fetchcardListSuccess(cards);
            }

            @Override
            public void fetchcardListFail(String msg) {
                callback.fetchcardListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchBlance(@NonNull final fetchBlanceCallback callback) {
        datasource.fetchBlance(new fetchBlanceCallback() {
            @Override
            public void fetchBlanceSuccess(double blance) {
                // The balance is relayed as the raw double, with no rounding; any formatting
                // happens in the caller.
                callback.fetchBlanceSuccess(blance);
            }

            @Override
            public void fetchBlanceFail(String msg) {
                callback.fetchBlanceFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
