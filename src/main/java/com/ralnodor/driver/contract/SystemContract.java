/*
 * Links version checking to its view. checkVersion sends a parameter map and a Context, and the
 * result comes back as CheckVersionInfo. Its showMsg takes a title besides the text, unlike the
 * other contracts. SystemView implements the view with empty methods.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.CheckVersionInfo;

import java.util.Map;

public interface SystemContract {

    interface Presenter extends BasePresenter {
        /**
         * A version result comes back only through checkVersionSuccess.
         */
        void checkVersion(Map<String, Object> params, Context context);
    }

    /**
     * Extends BaseView without a type argument, so setPresenter takes Object, as SystemView shows.
     */
    interface View extends BaseView {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String title, String data, boolean isShow);

        /**
         * 版本更新
         */
        void checkVersionSuccess(CheckVersionInfo checkVersionInfo);

    }

    /**
     * An empty implementation. Every callback it gets is ignored.
     */
    class SystemView implements SystemContract.View {

        @Override
        public void showRolling(boolean isShow) {

        }

        @Override
        public void showMsg(String title, String data, boolean isShow) {

        }

        @Override
        public void setPresenter(Object presenter) {

        }

        @Override
        public void reRequest(String reRequestWhere) {

        }

        @Override
        public void checkVersionSuccess(CheckVersionInfo checkVersionInfo) {

        }
    }

}
