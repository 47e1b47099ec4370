/*
 * Sends a withdrawal request and fetches the paged withdrawal history through a Retrofit client,
 * and reports each outcome to a callback the caller supplies. One shared instance is built from
 * the first context it is given. Each request copies the current className, enqueues the call, and
 * registers the call with Retrofit2CallHelper under that key and the call's hash code. Both
 * callback paths remove the call under the same pair. A parsed body is sent to the success
 * callback, triggers fecthToken with the stored context when a login is needed (the caller is told
 * nothing), or is otherwise reported as a failure.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.WithdrawClient;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.WithdrawDatasource;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawDatasourceImpl extends BaseDatasource implements WithdrawDatasource {

    private WithdrawClient client;
    private static WithdrawDatasourceImpl instance;
    private Context context;

    private WithdrawDatasourceImpl(Context context) {
        this.client = ServiceGenerator.createService(context, WithdrawClient.class);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each build an instance. The context from the first call
     * is kept, and contexts passed later are ignored.
     */
    public static synchronized WithdrawDatasourceImpl getInstance(Context context) {
        if (null == instance) {
            instance = new WithdrawDatasourceImpl(context);
        }
        return instance;
    }

    /**
     * Group key for tracked calls. The instance is shared, so a later setClassName changes the key
     * for every following request. Each request's callbacks use the key read when it was queued.
     */
    private String className;

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public void addWithdraw(double money,
                            String password,
                            int cardId,
                            @NonNull final addWithdrawCallback callback) {
        // Copied to a final local before queuing, so the key used to add and remove this call
        // stays the same even if setClassName runs while the request is in flight.
        final String className = this.className;
        Call<JsonObject> call = client.addWithdraw(money, password, cardId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Removal comes first, so the call leaves the helper's tracking on every branch,
                // including the need-login branch, which reports nothing to the caller.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject object = response.body();
                if (isNotNull(object)) {
                    LogUtil.e("onResponse: ------------addWithdraw================" + object.toString());
                    if (isSuccess(object)) {
                        callback.addWithdrawSuccess();
                    } else if (isNeedLogin(object)) {
                        fecthToken(context);
                    } else {
                        callback.addWithdrawFail(getMessage(object));
                    }
                } else {
                    // Retrofit leaves body null when the HTTP response is unsuccessful or has no
                    // body, so this case gets its own error message, separate from the one used
                    // for network failures.
                    callback.addWithdrawFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // A cancelled call also ends in onFailure; skipping it means a cancelled
                // withdrawal reports no failure to the caller.
                if (null != callback && !call.isCanceled()) {
                    callback.addWithdrawFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        // The hash code string must match the one built in both callbacks, or remove would not
        // find this entry.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    @Override
    public void fetchWithdrawList(int page, @NonNull final fetchWithdrawListCallback callback) {
        final String className = this.className;
        Call<JsonObject> call = client.fetchWithdrawList(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject object = response.body();
                if (isNotNull(object)) {
                    LogUtil.e("onResponse: ------------fetchWithdrawList================" + object.toString());
                    if (isSuccess(object)) {
                        // Elements are converted one at a time, in server order. An empty array
                        // yields an empty list that still goes to the success callback, and an
                        // element that is not a JSON object makes getAsJsonObject throw.
                        JsonArray array = getDataJsonArray(object);
                        Gson gson = new GsonBuilder().setLenient().create();
                        List<WithdrawInfo> list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            list.add(gson.fromJson(array.get(i).getAsJsonObject(), WithdrawInfo.class));
                        }
                        callback.fetchWithdrawListSuccess(list);
                    } else if (isNeedLogin(object)) {
                        fecthToken(context);
                    } else {
                        callback.fetchWithdrawListFail(getMessage(object));
                    }
                } else {
                    callback.fetchWithdrawListFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (null != callback && !call.isCanceled()) {
                    callback.fetchWithdrawListFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }
}
