/*
 * Links every settings screen to one shared presenter. The presenter logs out, checks the version,
 * sends feedback, uploads an avatar file and changes the login or withdrawal password. Four view
 * interfaces each declare only the callbacks their screen needs, so one presenter serves all of
 * them. MySettingView is an empty SettingView.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.VersionInfo;

import java.io.File;
import java.util.Map;

public interface SettingContract {

    /**
     * Every call except setHeadImg takes a Context.
     */
    interface Presenter extends BasePresenter {

        /**
         * 退出登录
         */
        void logout(Context context);

        /**
         * 获取版本
         */
        void getVersion(Context context);

        /**
         * 添加反馈
         */
        void addFeedback(Map<String, Object> params, Context context);

        /**
         * 修改头像
         */
        void setHeadImg(File headImg, Context context);

        /**
         * 修改登录密码
         */
        void setChangePassword(Map<String, Object> params, Context context);

        /**
         * 修改提现密码
         */
        void setWithdrawPass(Map<String, Object> params, Context context);
    }

    /**
     * Main settings screen: logout success and version info.
     */
    interface SettingView extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        void logoutSuccess();

        void getVersionSuccess(VersionInfo versionInfo);

    }

    /**
     * Feedback screen: it only needs to learn that addFeedback succeeded.
     */
    interface AdviceView extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        /**
         * 添加反馈成功
         */
        void addFeedbackSuccess();
    }

    /**
     * Avatar screen. Unlike the other views it declares no showRolling.
     */
    interface SetUserInfoView extends BaseView<Presenter> {
        void showMsg(String data, boolean isShow);

        void setHeadSuccess();
    }

    /**
     * Also gets setChangePasswordSuccess, so one view handles both password changes.
     */
    interface SetWithdrawPassView extends BaseView<Presenter> {
        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        void setWithdrawPassSuccess();

        void setChangePasswordSuccess();

        void showRolling(boolean isShow);
    }

    /**
     * A SettingView with empty bodies. Every callback here, including reRequest, does nothing.
     */
    class MySettingView implements SettingView {

        @Override
        public void showRolling(boolean isShow) {

        }

        @Override
        public void showMsg(String data, boolean isShow) {

        }

        @Override
        public void setPresenter(Presenter presenter) {

        }

        @Override
        public void logoutSuccess() {

        }

        @Override
        public void getVersionSuccess(VersionInfo versionInfo) {

        }

        @Override
        public void reRequest(String reRequestWhere) {

        }
    }
}
