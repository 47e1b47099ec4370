/*
 * Pairs a login presenter with its view. The caller builds the okhttp RequestBody itself. The view
 * then gets the user data through loginSuccess and is asked to store the token through
 * persistentToken, besides toggling loading and messages.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.UserInfo;

import okhttp3.RequestBody;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        /**
         * 账号登录
         *
         * @param body 请求体
         */
        void login(RequestBody body, Context context);
    }

    /**
     * The view is in charge of storing the token, not the presenter.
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
         * 登录成功
         */
        void loginSuccess(UserInfo info);

        /**
         * 将token 存入preference中
         */
        void persistentToken(String token);
    }
}
