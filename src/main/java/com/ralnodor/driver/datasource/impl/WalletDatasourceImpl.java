/*
 * Wraps the bank-card and balance endpoints of WalletClient in asynchronous Retrofit calls and
 * maps each JSON reply to a typed callback. Calls are tracked in Retrofit2CallHelper under a
 * className string set through setClassName, not under a context class name, so setClassName needs
 * to be called before a request for that request to be filed under the intended key. Each method
 * copies className into a local before enqueueing, so a later setClassName does not change the key
 * its callbacks remove. Replies go through the inherited isNotNull, isSuccess and isNeedLogin
 * checks and end in success, in a fail with the server message, or in a token refresh.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.WalletClient;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.WalletDatasource;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钱包远程数据操作类
 */

public class WalletDatasourceImpl extends BaseDatasource implements WalletDatasource {

    /**
     * Single shared instance created lazily by getInstance, so the className and context fields
     * are shared by every caller.
     */
    private static WalletDatasourceImpl instance;

    private WalletClient client;

    /**
     * Context from the first getInstance call; the need-login branches pass it to fecthToken,
     * because the wallet methods take no context of their own.
     */
    private Context context;

    /**
     * Tracker key for requests started after it is set; it stays null until setClassName is first
     * called.
     */
    private String className;

    private WalletDatasourceImpl(Context context) {
        //创建钱包的请求接口
        client = ServiceGenerator.createService(context, WalletClient.class);
        this.context = context;

    }

    /**
     * Synchronized lazy creation; once the instance exists, a context passed by any later call is
     * not used.
     */
    public synchronized static WalletDatasourceImpl getInstance(Context context) {
        if (instance == null) {
            instance = new WalletDatasourceImpl(context);
        }
        return instance;
    }

    /**
     * The value current when a request starts is the one that request is registered and removed
     * under.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public void addCard(String realName, String phone, String bankNumber, String bankName, @NonNull final addCardCallback callback) {
        // The local copy is captured by the anonymous callback, so both handlers remove the entry
        // under the key addCall used even if another caller sets a new className meanwhile.
        final String className = this.className;
        // The four card fields go to WalletClient.addCard as separate arguments rather than as a
        // map.
        Call<JsonObject> call = client.addCard(realName, phone, bankNumber, bankName);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Drops this call's tracker entry before handling the result, under the className
                // it was added with.
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------addCard================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.addCardSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        // A need-login reply triggers fecthToken with the stored context and calls
                        // neither addCardSuccess nor addCardFail.
                        fecthToken(context);
                    } else {
                        callback.addCardFail(getMessage(jsonObject));
                    }
                } else {
                    callback.addCardFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.addCardFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        // Registered after enqueue under the captured className plus the call's hash code, the
        // same pair both handlers pass to remove.
        Retrofit2CallHelper.getInstance().addCall(className, "" + call.hashCode(), call);
    }

    @Override
    public void delCard(int id, @NonNull final delCardCallback callback) {
        final String className = this.className;
        // The card is picked out only by its integer id, which is passed to the endpoint
        // unchanged.
        Call<JsonObject> call = client.delCard(id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------delCard================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.delCardSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.delCardFail(getMessage(jsonObject));
                    }
                } else {
                    callback.delCardFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.delCardFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, "" + call.hashCode(), call);
    }


    @Override
    public void fetchcardList(@NonNull final fetchcardListCallback callback) {
        // Same className capture as addCard, so the tracker key stays fixed for the whole life of
        // this call.
        final String className = this.className;
        Call<JsonObject> call = client.fetchcardList();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------fetchcardList================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        // The data array becomes a list of BankCardInfo in server order, so a data
                        // array of two card objects yields a two-element list.
                        JsonArray jsonArray = getDataJsonArray(jsonObject);
                        Gson gson = new GsonBuilder().setLenient().create();
                        List<BankCardInfo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element must be a JSON object, because getAsJsonObject throws
                            // for any other kind of element.
                            list.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), BankCardInfo.class));
                        }
                        callback.fetchcardListSuccess(list);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.fetchcardListFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchcardListFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.fetchcardListFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, "" + call.hashCode(), call);
    }


    @Override
    public void fetchBlance(@NonNull final fetchBlanceCallback callback) {
        final String className = this.className;
        // The balance sits at the top level of the reply, not inside data.
        Call<JsonObject> call = client.fetBlance();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------fetchBlance================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        // A JSON null balance is reported as 0.00, so a reply with a null balance
                        // gives 0.0 and one with a balance of 12.5 gives 12.5.
                        if (jsonObject.get("balance").isJsonNull()) {
                            callback.fetchBlanceSuccess(0.00);
                        } else {
                            // Gson's getAsDouble also parses a numeric string, so a balance sent
                            // as the text 12.50 reaches the callback as 12.5.
                            callback.fetchBlanceSuccess(jsonObject.get("balance").getAsDouble());
                        }
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.fetchBlanceFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchBlanceFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    // A transport failure reports the getErrorMsg text, which is kept apart from
                    // the getErrorMsg2 text used above when the body is missing.
                    callback.fetchBlanceFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, "" + call.hashCode(), call);
    }

}
