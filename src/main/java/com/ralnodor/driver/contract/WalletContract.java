/*
 * Links the wallet screen to its presenter. The presenter loads the balance and the bank card
 * list, and adds or deletes cards by id. The view shows the balance and card list, toggles loading
 * and messages, and hears of add and delete success.
 */
package com.ralnodor.driver.contract;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.List;

public interface WalletContract {

    /**
     * addCard sends the holder's name, phone, card number and bank name in one call.
     */
    interface Presenter extends BasePresenter {
        /**
         * 我的钱包（账户资金）
         */
        void fetchBalance();

        /**
         * 查询银行卡列表
         */
        void fetchBankCardList();

        /**
         * 添加银行卡
         */
        void addCard(String realName, String phone, String cardNumber, String bankName);

        /**
         * 删除银行卡
         */
        void delCard(int id);
    }

    /**
     * No failure callbacks are declared, so errors can only reach the view through showMsg.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        /**
         * The balance comes as a double, so any rounding for display is the view's job.
         */
        void showBalance(double balance);

        /**
         * Receives the full BankCardInfo list.
         */
        void showData(List<BankCardInfo> data);

        /**
         * 添加数据成功
         */
        void addCardSuccess();
        /**
         * 删除数据成功
         */
        void delCardSuccess();
    }
}
