/*
 * Declares the app version check: a request map and Context go in, and the @Nullable callback
 * receives a CheckVersionInfo, a failure message, or the inherited login timeout.
 */
package com.ralnodor.driver.datasource;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralnodor.driver.datasource.bean.CheckVersionInfo;

import java.util.Map;

public interface SystemDatasource {

    void checkVersion(Map<String, Object> map, Context context, @Nullable CheckVersionCallback callback);

    interface CheckVersionCallback extends BaseCallback {
        void checkVersionSuccess(CheckVersionInfo info);
        void checkVersionFail(String msg);
    }
}
