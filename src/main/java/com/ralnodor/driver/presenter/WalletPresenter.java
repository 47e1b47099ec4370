/*
 * Links the wallet screen to the wallet repository for adding and deleting bank cards, listing
 * cards and reading the balance. Each method forwards its inputs unchanged with an anonymous
 * callback. That callback returns the result to the view, shows the failure message, or passes a
 * fixed key to reRequest on a login timeout. The three card operations wrap the request in
 * showRolling(true) and showRolling(false); the balance fetch never touches the indicator.
 */
package com.ralnodor.driver.presenter;

import com.ralnodor.driver.contract.WalletContract;
import com.ralnodor.driver.datasource.WalletDatasource;
import com.ralnodor.driver.datasource.bean.BankCardInfo;
import com.ralnodor.driver.datasource.respository.WalletRespository;

import java.util.List;

public class WalletPresenter implements WalletContract.Presenter {
    private WalletRespository walletRespository;
    private WalletContract.View view;

    /**
     * setPresenter is called on the view here, so the view must be non-null before the presenter
     * exists.
     */
    public WalletPresenter(WalletRespository walletRespository, WalletContract.View view) {
        this.walletRespository = walletRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
  
    }

    /**
     * The four card fields go to the repository exactly as given. Nothing is checked here, so
     * empty or null values reach the repository unchanged.
     */
    @Override
    public void addCard(String realName, String phone, String cardNumber, String bankName) {
        view.showRolling(true);
        walletRespository.addCard(realName, phone, cardNumber, bankName, new WalletDatasource.addCardCallback() {
            @Override
            public void addCardSuccess() {
                view.showRolling(false);
                view.addCardSuccess();
            }

            @Override
            public void addCardFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("add_card");
            }
        });
    }

    /**
     * The card is identified only by its int id. Success carries no data; the view is told only
     * that the deletion succeeded.
     */
    @Override
    public void delCard(int cardId) {
        view.showRolling(true);
        walletRespository.delCard(cardId,new WalletDatasource.delCardCallback() {
            @Override
            public void delCardSuccess() {
                view.showRolling(false);
                view.delCardSuccess();
            }

            @Override
            public void delCardFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("del_card");
            }
        });
    }

    @Override
    public void fetchBankCardList() {
        view.showRolling(true);
        // The card list from the repository is passed unchanged to view.showData.
        walletRespository.fetchcardList(new WalletDatasource.fetchcardListCallback() {
            @Override
            public void fetchcardListSuccess(List<BankCardInfo> list) {
                view.showRolling(false);
                view.showData(list);
            }

            @Override
            public void fetchcardListFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_card");
            }
        });
    }

    /**
     * The balance arrives as a double and goes straight to showBalance. Neither result path calls
     * showRolling, so this fetch leaves the indicator in whatever state other requests set.
     */
    @Override
    public void fetchBalance() {
        walletRespository.fetchBlance(new WalletDatasource.fetchBlanceCallback() {
            @Override
            public void fetchBlanceSuccess(double balance) {
                view.showBalance(balance);
            }

            @Override
            public void fetchBlanceFail(String msg) {
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_balance");
            }
        });
    }
}
