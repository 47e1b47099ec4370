/*
 * Runs a version check through the system datasource and hands the result to the view. Unlike the
 * other presenters, it calls SystemDatasource directly rather than a repository. checkVersion
 * shows the loading indicator, and the callback hides it before delivering the CheckVersionInfo or
 * the failure message.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.SystemContract;
import com.ralnodor.driver.datasource.SystemDatasource;
import com.ralnodor.driver.datasource.bean.CheckVersionInfo;

import java.util.Map;

public class SystemPresenter implements SystemContract.Presenter {
    private SystemContract.View view;
    private SystemDatasource systemDatasource;

    /**
     * The presenter is registered on the view during construction, so the view must be ready to
     * receive it at that point.
     */
    public SystemPresenter(SystemDatasource systemDatasource, SystemContract.View view) {
        this.systemDatasource = systemDatasource;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void checkVersion(Map<String, Object> args, Context context) {
        view.showRolling(true);
        systemDatasource.checkVersion(args, context, new SystemDatasource.CheckVersionCallback() {
            @Override
            public void checkVersionSuccess(CheckVersionInfo checkVersionInfo) {
                view.showRolling(false);
                view.checkVersionSuccess(checkVersionInfo);
            }

            // Failure uses the three-argument showMsg with the "check_version" tag, the same
            // string passed to reRequest. The view therefore receives the request name both on
            // failure and on timeout.
            @Override
            public void checkVersionFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, "check_version", false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("check_version");
            }
        });

    }

    @Override
    public void start() {

    }
}
