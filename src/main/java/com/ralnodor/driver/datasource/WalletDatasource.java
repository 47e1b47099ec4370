/*
 * Covers wallet balance and bank cards: reading the balance, listing cards, adding a card from its
 * holder and bank details, and deleting one by numeric id. Each call reports through a @NonNull
 * callback.
 */
package com.ralnodor.driver.datasource;

import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.List;

public interface WalletDatasource {

    void fetchBlance(@NonNull fetchBlanceCallback callback);

    void fetchcardList(@NonNull fetchcardListCallback callback);

    /**
     * Every card field goes in as a separate String, bank number included, so leading digits such
     * as zeros are kept as typed.
     */
    void addCard(String realName, String phone, String bankNumber, String bankName, @NonNull addCardCallback callback);

    void delCard(int id, @NonNull delCardCallback callback);

    interface delCardCallback extends BaseCallback {
        void delCardSuccess();
        void delCardFail(String msg);
    }

    interface addCardCallback extends BaseCallback {
        void addCardSuccess();
        void addCardFail(String msg);
    }

    interface fetchcardListCallback extends BaseCallback {
        void fetchcardListSuccess(List<BankCardInfo> list);
        void fetchcardListFail(String msg);
    }

    interface fetchBlanceCallback extends BaseCallback {
        void fetchBlanceSuccess(double balance);
        void fetchBlanceFail(String msg);
    }

}
