/*
 * Wraps a DriverDatasource behind one shared instance and forwards work status, track uploads,
 * push binding, push settings and home info requests to it. Each method gives the datasource its
 * own adapter callback. The adapter relays success, failure and login timeout to the caller's
 * callback, and drops the outcome when the caller passed null. The datasource given on the first
 * getInstance call is the one used afterwards.
 */
package com.ralnodor.driver.datasource.respository;

import android.support.annotation.Nullable;

import com.ralnodor.driver.datasource.DriverDatasource;
import com.ralnodor.driver.datasource.bean.DriverInfo;

import java.util.Map;

import okhttp3.RequestBody;

public class DriverRespository implements DriverDatasource {
    private DriverDatasource datasource;
    private static DriverRespository instance;

    private DriverRespository(DriverDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Later calls return the existing instance and ignore their argument, so a different
     * datasource passed afterwards has no effect.
     */
    public static synchronized DriverRespository getInstance(DriverDatasource datasource) {
        if (null == instance) {
            instance = new DriverRespository(datasource);
        }
        return instance;
    }

    @Override
    public void onWork(Map<String, Object> param, @Nullable final WorkCallBack callBack) {
        // Wrapping the callback, instead of passing callBack straight through, lets the caller
        // pass null: each outcome is then dropped here, and the datasource never receives a null
        // callback.
        datasource.onWork(param, new WorkCallBack() {
            @Override
            public void onWorkSuccess() {
                if (callBack != null) callBack.onWorkSuccess();
            }

            @Override
            public void onWorkFail(int code, String msg) {
                // The failure code is passed through with the message, so the caller sees the same
                // code the datasource produced.
                if (callBack != null) callBack.onWorkFail(code, msg);
            }

            @Override
            public void onLoginTimeOut() {
                if (callBack != null) callBack.onLoginTimeOut();
            }
        });
    }

    @Override
    public void onTrack(String json, @Nullable final TrackCallBack callBack) {
        // The JSON string reaches the datasource untouched; this layer neither checks nor parses
        // it.
        datasource.onTrack(json, new TrackCallBack() {
            @Override
            public void onTrackSuccess() {
                if (callBack != null) callBack.onTrackSuccess();
            }

            @Override
            public void onTrackFail(String msg) {
                if (callBack != null) callBack.onTrackFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                if (callBack != null) callBack.onLoginTimeOut();
            }
        });
    }

    @Override
    public void bindPush(Map<String, RequestBody> param,
                         @Nullable final bindPushCallBack callback) {
        // The map of parts and its RequestBody values are handed over as they are, with no
        // conversion in this layer.
        datasource.bindPush(param, new bindPushCallBack() {
            @Override
            public void bindSuccess() {
                if (callback != null) callback.bindSuccess();
            }

            @Override
            public void bindFail(String msg) {
                if (callback != null) callback.bindFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                if (callback != null) callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setPushModel(int pushType,
                             int timeType,
                             String receiveBeginTime,
                             String receiveEndTime,
                             @Nullable final setPushModelCallBack callback) {
        // All four schedule arguments pass through in the same order without validation, so the
        // begin and end time strings must already be in the form the datasource expects.
        datasource.setPushModel(pushType, timeType, receiveBeginTime, receiveEndTime, new setPushModelCallBack() {
            @Override
            public void setSuccess() {
                if (callback != null) callback.setSuccess();
            }

            @Override
            public void setFail(String msg) {
                if (callback != null) callback.setFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                if (callback != null) callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHomeInfo(@Nullable final fetchHomeInfoCallBack callBack) {
        // Takes no request parameters, and the DriverInfo from the datasource reaches the caller
        // as the same object.
        datasource.fetchHomeInfo(new fetchHomeInfoCallBack() {
            @Override
            public void fetchSuccess(DriverInfo driverInfo) {
                if (callBack != null) callBack.fetchSuccess(driverInfo);
            }

            @Override
            public void fetchFail(String msg) {
                if (callBack != null) callBack.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                if (callBack != null) callBack.onLoginTimeOut();
            }
        });
    }
}
