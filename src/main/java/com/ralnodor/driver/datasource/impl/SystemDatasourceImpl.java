/*
 * Asks the server whether a newer app version exists and hands the parsed result to an optional
 * callback. A singleton holds one SystemClient built from the first Context passed to getInstance.
 * checkVersion registers its call with Retrofit2CallHelper under the caller Context's class name
 * and the call's hash code, then enqueues it, and both Retrofit callbacks remove that entry.
 * Because the callback may be null, every branch that would report checks it first.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.SystemClient;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.SystemDatasource;
import com.ralnodor.driver.datasource.bean.CheckVersionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemDatasourceImpl extends BaseDatasource implements SystemDatasource {

    /**
     * Created on the first getInstance call; Contexts passed to later calls are ignored.
     */
    private static SystemDatasourceImpl instance;

    private SystemClient client;

    private SystemDatasourceImpl(Context context) {
        client = ServiceGenerator.createService(context, SystemClient.class);
    }

    public static synchronized SystemDatasourceImpl getInstance(Context context) {
        if (instance == null) {
            instance = new SystemDatasourceImpl(context);
        }
        return instance;
    }

    @Override
    public void checkVersion(Map<String, Object> param, final Context context, @Nullable final CheckVersionCallback callback) {
        Call<JsonObject> call = client.checkVersion(param);
        // Registered before enqueue and keyed by the caller Context's class name, so the call is
        // filed under that class rather than a settable tag.
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), call.hashCode() + "", call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    // A login-required reply only calls fecthToken with the caller's Context; the
                    // callback hears nothing.
                    if (isSuccess(body)) {
                        // The whole body, not a data member, is mapped onto CheckVersionInfo.
                        CheckVersionInfo checkVersionInfo = new GsonBuilder().setLenient().create().fromJson(body, CheckVersionInfo.class);
                        if (callback != null) {
                            callback.checkVersionSuccess(checkVersionInfo);
                        }
                    } else if (isNeedLogin(body)) {
                        //重新获取token
                        fecthToken(context);
                    } else if (callback != null) {
                        callback.checkVersionFail(getMessage(body));
                    }
                } else if (callback != null) {
                    callback.checkVersionFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");
                // Cancelled calls report nothing; other transport failures give the getErrorMsg
                // text.
                if (callback != null && !call.isCanceled()) {
                    callback.checkVersionFail(DeviceUtils.getErrorMsg());
                }
            }
        });
    }
}
