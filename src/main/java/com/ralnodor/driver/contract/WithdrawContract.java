package com.ralnodor.driver.contract;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.List;

/**
 * Withdrawal contract: request a withdrawal to a bank card and list past withdrawals.
 */
public interface WithdrawContract {

    /**
     * addWithdraw takes the amount, a password and the bank card id; fetchWithdrawList takes a page.
     */
    interface Presenter extends BasePresenter {
        /**
         * 提现
         */
        void addWithdraw(double amount,String password,int bankCardId);

        /**
         * 提现记录列表
         */
        void fetchWithdrawList(int page);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        void showData(List<WithdrawInfo> data);

        /**
         * 添加提现记录成功
         */
        void addWithdrawSuccess();
    }
}
