/*
 * Declares driver account operations: home data, going on or off work, push settings and binding,
 * and track upload. Each method returns void and reports through its own nested callback, which
 * also inherits onLoginTimeOut from BaseCallback. Every callback parameter is @Nullable, so
 * implementations must tolerate a call with no listener.
 */
package com.ralnodor.driver.datasource;

import android.support.annotation.Nullable;

import com.ralnodor.driver.datasource.bean.DriverInfo;

import java.util.Map;

import okhttp3.RequestBody;

public interface DriverDatasource {

    /**
     * 获取司机首页数据
     */
    void fetchHomeInfo(@Nullable fetchHomeInfoCallBack callBack);

    /**
     * 上下班
     */
    void onWork(Map<String, Object> map, @Nullable WorkCallBack callBack);

    /**
     * Push mode, time type and the start and end times go in as separate values; this contract
     * does not fix the string format of the two times.
     */
    void setPushModel(int model, int timeType, String startTime,String endTime,@Nullable setPushModelCallBack callBack);

    void bindPush(Map<String, RequestBody> map, @Nullable bindPushCallBack callBack);

    void onTrack(String jsonData,@Nullable TrackCallBack callBack);


    interface fetchHomeInfoCallBack extends BaseCallback {
        void fetchSuccess(DriverInfo info);

        void fetchFail(String msg);
    }

    interface WorkCallBack extends BaseCallback {
        void onWorkSuccess();

        /**
         * Failure here carries a numeric code as well as a message, unlike the other callbacks in
         * this interface, so listeners can branch on the code.
         */
        void onWorkFail(int code,String msg);
    }

    interface setPushModelCallBack extends BaseCallback {
        void setSuccess();
        void setFail(String msg);
    }

    interface bindPushCallBack extends BaseCallback {
        void bindSuccess();
        void bindFail(String msg);
    }

    interface TrackCallBack extends BaseCallback {
        void onTrackSuccess();
        void onTrackFail(String msg);
    }
}
