/*
 * Turns each order action of the driver app into one asynchronous Retrofit request and reports the
 * outcome through a callback interface specific to that action. Each request method captures a
 * tracking key, builds a Call from an OrderClient, enqueues it, and then registers it with
 * Retrofit2CallHelper under that key and the call's hashCode; whichever Retrofit callback fires
 * removes it again. Response bodies pass through the inherited isNotNull, isSuccess and
 * isNeedLogin checks. A reply is then routed to success, to a token refresh, to a failure carrying
 * the server's message, or to a generic error text. One shared instance holds the latest activity,
 * so a screen calls getInstance and setClassName before issuing requests.
 */
package com.ralnodor.driver.datasource.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.OrderClient;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.OrderDatasource;
import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderDetailInfo;
import com.ralnodor.driver.datasource.bean.OrderFeeInfo;
import com.ralnodor.driver.datasource.bean.OrderHistoricalRouteInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The unqualified helpers used in every handler (isNotNull, isSuccess, isNeedLogin, getMessage,
 * getDataJsonObject, getDataJsonArray, fecthToken) are not defined here and come from
 * BaseDatasource.
 */
public class OrderDatasourceImpl extends BaseDatasource implements OrderDatasource {

    /**
     * There is one instance per process. It keeps the activity of the latest getInstance call for
     * token refresh and client creation.
     */
    private static OrderDatasourceImpl instance;

    /**
     * Built once in the constructor and reused by most request methods. getOrderList,
     * getOrderDataById and getCarType instead build a fresh client through openCreateService on
     * each call.
     */
    private OrderClient orderClient;
    /**
     * Starts as null and stays null until setClassName is first called, so requests issued before
     * that are filed under a null key.
     */
    private String className;
    /**
     * Handlers read this field when the response arrives, not when the request is made. A token
     * refresh therefore uses whichever activity getInstance stored last, even if another screen
     * has taken over since the request was sent.
     */
    private Activity activity;

    private OrderDatasourceImpl(Activity activity) {

        orderClient = ServiceGenerator.createService(activity, OrderClient.class);
        this.activity = activity;
    }

    /**
     * Only the first call builds the instance, and orderClient stays that of the first caller.
     * Each call stores its activity in place of the one before, so a finished screen is not kept.
     * synchronized stops two threads from each creating an instance.
     */
    public static synchronized OrderDatasourceImpl getInstance(Activity activity) {
        if (instance == null) {
            instance = new OrderDatasourceImpl(activity);
        }
        // This assignment also runs right after construction, so on the first call it just repeats
        // what the constructor stored.
        instance.activity = activity;
        return instance;
    }

    /**
     * Sets the key that later requests are filed under in Retrofit2CallHelper. The instance is
     * shared by every screen, so a caller sets its own name before it issues requests. Each
     * request keeps the name it was added with, and its callbacks remove it under that name.
     */
    public void setClassName(String className) {
        this.className = className;

    }

    /*接收订单*/
    @Override
    public void receiptOrder(final Map<String, Object> params, @Nullable final receiptOrderCallback callback) {
        // Copying the field into a final local is what lets the callbacks remove the call under
        // the same key that addCall used, even if another screen calls setClassName while this
        // request is still in flight.
        final String className = this.className;

        final Call<JsonObject> call = orderClient.receiptOrder(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Unregistering happens before any parsing, so the helper stops holding this call
                // even if a later step throws.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // Retrofit gives a null body for a non-2xx status, and isNotNull sends that case
                // to the getErrorMsg2 branch. Transport errors never reach onResponse; they go to
                // onFailure and getErrorMsg.
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // receiving_time is read from the top-level object, not from data, and is
                        // passed on as a string. If the key is absent, get returns null and this
                        // line throws inside the callback.
                        String receiving_time = jsonObject.get("receiving_time").getAsString();
                        if (callback != null)
                            callback.receiptSuccess(receiving_time);
                    } else if (isNeedLogin(jsonObject)) {
                        // A login-expired reply starts a token refresh with the stored activity
                        // and calls neither receiptSuccess nor receiptFail, so the caller gets no
                        // answer for this request.
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.receiptFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.receiptFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // A cancelled call also ends up in onFailure. The isCanceled check keeps a
                // cancellation from being shown to the user as a network error, while the call is
                // still removed from the helper.
                if (callback != null && !call.isCanceled())
                    callback.receiptFail(DeviceUtils.getErrorMsg());
            }
        });

        // Registration comes after enqueue and uses the call's hashCode turned into a string as
        // its id. The className and id pair is exactly what both callbacks pass to remove, so the
        // two must stay built the same way.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*开始订单*/
    @Override
    public void startOrder(final Map<String, Object> params, @Nullable final startOrderCallback callback) {
        // startOrder follows the same lifecycle as receiptOrder: the key is captured, the call is
        // enqueued, then filed in the helper and removed by whichever callback fires.
        final String className = this.className;
        final Call<JsonObject> call = orderClient.startOrder(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // Success carries no payload here; only the result code checked by
                        // isSuccess decides between startSuccess and startFail.
                        if (callback != null)
                            callback.startSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        // The failure text comes from getMessage on the server's reply. This
                        // differs from the null-body case below, which uses the device-side
                        // getErrorMsg2 text.
                        if (callback != null)
                            callback.startFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.startFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // Only a call that failed without being cancelled reports startFail. A cancelled
                // one is dropped quietly after it is unregistered.
                if (callback != null && !call.isCanceled())
                    callback.startFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*到达出发点*/
    @Override
    public void arrivalStartPlace(Map<String, Object> params, @Nullable final arrivalStartPlaceCallback callback) {
        final String className = this.className;
        // params is not declared final here, unlike in receiptOrder and startOrder. The anonymous
        // callback never reads it, so nothing changes.
        final Call<JsonObject> call = orderClient.arrivalStartPlace(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    // Like startOrder, a successful arrival report passes nothing back;
                    // arrivalStartPlaceSuccess only signals that the server accepted it.
                    if (isSuccess(jsonObject)) {
                        if (callback != null)
                            callback.arrivalStartPlaceSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        // A token refresh replaces both callbacks for this reply, so a screen
                        // waiting on arrivalStartPlace gets no answer when login has expired.
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.arrivalStartPlaceFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.arrivalStartPlaceFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled())
                    callback.arrivalStartPlaceFail(DeviceUtils.getErrorMsg());
            }
        });

        // The key pair filed here is what lets the arrival request be found in Retrofit2CallHelper
        // until one of the two callbacks removes it.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*行驶里程*/
    @Override
    public void doOrder(Map<String, Object> params, @Nullable final doOrderCallback callback) {
        final String className = this.className;

        // The trip-in-progress update uses the shared orderClient, so it goes through the client
        // built for the first activity.
        final Call<JsonObject> call = orderClient.doOrder(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // doSuccess takes no arguments; any data in the reply beyond the result
                        // code is ignored.
                        if (callback != null)
                            callback.doSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.doFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.doFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                // A cancelled doOrder call is unregistered but does not call doFail.
                if (callback != null && !call.isCanceled())
                    callback.doFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*结束订单*/
    @Override
    public void endOrder(Map<String, Object> params, @Nullable final endOrderCallback callback) {
        final String className = this.className;
        // Like the other state changes, the end-of-trip request is built from the shared
        // orderClient with the caller's params passed through unchanged.
        final Call<JsonObject> call = orderClient.endOrder(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        OrderFeeInfo bean = new OrderFeeInfo();
                        if (callback != null)
                            callback.endSuccess(bean);
                    } else if (isNeedLogin(jsonObject)) {
                        // An expired login calls neither endSuccess nor endFail; only the token
                        // refresh runs.
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.endFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.endFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                // The generic getErrorMsg text is used only for failures that were not cancelled.
                if (callback != null && !call.isCanceled())
                    callback.endFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*确认费用*/
    @Override
    public void sureFee(Map<String, Object> params, @Nullable final sureFeeCallback callback) {
        final String className = this.className;
        // The fee confirmation goes through the same enqueue, addCall and remove cycle as the
        // other order state changes.
        final Call<JsonObject> call = orderClient.sureFee(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {


                        // Like startOrder, confirming the fee reports success with no payload.
                        if (callback != null)
                            callback.sureFeeSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        // When the reply is present but not a success and not a login error, the
                        // server's own message is passed to sureFeeFail.
                        if (callback != null)
                            callback.sureFeeFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.sureFeeFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.sureFeeFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*取消订单*/
    @Override
    public void cancelOrder(Map<String, Object> params, @Nullable final cancelOrderCallback callback) {
        final String className = this.className;
        // cancelOrder sends the cancel request for the order described by params through the
        // shared orderClient.
        final Call<JsonObject> call = orderClient.cancelOrder(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {

                        // cancelSuccess carries nothing from the reply; the caller learns only
                        // that the server accepted the cancellation.
                        if (callback != null)
                            callback.cancelSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.cancelFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.cancelFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                // A call whose Retrofit request was itself cancelled does not report cancelFail.
                if (callback != null && !call.isCanceled())
                    callback.cancelFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取订单详情*/
    @Override
    public void fetchOrderDetail(Map<String, Object> params, @Nullable final fetchOrderDetailCallback callback) {
        final String className = this.className;
        final Call<JsonObject> call = orderClient.fetchOrderDetail(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // getDataJsonObject supplies the object under the reply's data field, and
                        // Gson maps it onto OrderDetailInfo below.
                        JsonObject jsonObjectData = getDataJsonObject(jsonObject);

                        // A new lenient Gson is built for each successful reply rather than shared
                        // between calls.
                        Gson gson = new GsonBuilder().setLenient().create();
                        // Fields missing from the JSON keep their default values on the bean. If
                        // jsonObjectData is null, Gson returns null, and fetchSuccess receives
                        // null.
                        OrderDetailInfo bean = gson.fromJson(jsonObjectData, OrderDetailInfo.class);
                        if (callback != null) {
                            callback.fetchSuccess(bean);
                        }
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取新订单列表*/
    @Override
    public void getOrderList(RequestBody body, final Context context, @Nullable final getOrderListCallback callback) {
        // The key here is the class name of the given context, not className, so this request is
        // tracked per caller whatever setClassName last set. The client also comes from
        // openCreateService with that context rather than from the shared orderClient.
        final Call<JsonObject> call = ServiceGenerator.openCreateService(context, OrderClient.class).getOrderList(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The key is recomputed from the captured context. It gives the same string as at
                // registration, because the context object and its class do not change.
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        JsonArray dataArray = getDataJsonArray(jsonObject);

                        Gson gson = new GsonBuilder().setLenient().create();
                        List<NewOrderInfo> beanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.size(); i++) {
                            // Each element must be a JSON object, or getAsJsonObject throws. For
                            // example, a data array of three orders yields a three-item list in
                            // server order. An empty array yields an empty list and still calls
                            // fetchSuccess.
                            beanList.add(gson.fromJson(dataArray.get(i).getAsJsonObject(), NewOrderInfo.class));
                        }

                        if (callback != null)
                            callback.fetchSuccess(beanList);
                    } else if (isNeedLogin(jsonObject)) {
                        // Unlike the other methods, the token refresh here uses the context passed
                        // in rather than the stored activity.
                        fecthToken(context);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Logs the cancel flag together with the key pair, so a failed or cancelled list
                // request can be matched with the registration log below.
                LogUtil.e("onFailure  ---------call.isCanceled()====================" + call.isCanceled());

                LogUtil.e("onFailure  ---------className====================" + context.getClass().getName() + "---------call.hashCode()====================" + call.hashCode());

                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        // Logged just before addCall, with the same class name and hashCode that both callbacks
        // later use to remove this call.
        LogUtil.e("---------className====================" + context.getClass().getName() + "---------call.hashCode()====================" + call.hashCode());

        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), call.hashCode() + "", call);
    }

    /*获取订单数据*/
    @Override
    public void getOrderDataById(Map<String, Object> params, @Nullable final getOrderListCallback callback) {
        final String className = this.className;
        // The key is still the className field, but the client is built fresh from the stored
        // activity through openCreateService instead of coming from orderClient.
        final Call<JsonObject> call = ServiceGenerator.openCreateService(activity, OrderClient.class).getOrderDataById(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // The data array is parsed into NewOrderInfo items exactly as in
                        // getOrderList and is reported through the same getOrderListCallback type.
                        JsonArray dataArray = getDataJsonArray(jsonObject);

                        Gson gson = new GsonBuilder().setLenient().create();
                        List<NewOrderInfo> beanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.size(); i++) {
                            beanList.add(gson.fromJson(dataArray.get(i).getAsJsonObject(), NewOrderInfo.class));
                        }

                        if (callback != null)
                            callback.fetchSuccess(beanList);
                    } else if (isNeedLogin(jsonObject)) {
                        // The token refresh uses the stored activity, which may differ from the
                        // activity used to build the client for this request.
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取推送的新订单*/
    @Override
    public void fetchPushList(@Nullable final fetchPushListCallback callback) {
        final String className = this.className;
        // fetchPushOrder takes no arguments, unlike the other client calls here, which all send
        // params or a body.
        final Call<JsonObject> call = orderClient.fetchPushOrder();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // A JSON null data means there is no pushed order, and then neither
                        // fetchSuccess nor fetchFail runs. If the data key is absent, get returns
                        // null and this line throws.
                        if (!jsonObject.get("data").isJsonNull()) {
                            JsonObject jsonObjectData = getDataJsonObject(jsonObject);

                            Gson gson = new GsonBuilder().setLenient().create();
                            // A single pushed order maps onto the same OrderInfo type that
                            // fetchNearOrderList uses for each list item.
                            OrderInfo bean = gson.fromJson(jsonObjectData, OrderInfo.class);
                            if (callback != null)
                                callback.fetchSuccess(bean);
                        }
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取附近的订单*/
    @Override
    public void fetchNearOrderList(Map<String, Object> params, @Nullable final fetchOrderListCallback callback) {
        final String className = this.className;
        // Nearby orders are requested through the shared orderClient, with params passed through
        // unchanged.
        final Call<JsonObject> call = orderClient.fetchNearOrder(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {

                        // getDataJsonArray supplies the list under data. Its size controls the
                        // loop, so an empty array gives an empty list and still calls
                        // fetchSuccess.
                        JsonArray dataArray = getDataJsonArray(jsonObject);

                        Gson gson = new GsonBuilder().setLenient().create();
                        List<OrderInfo> beanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.size(); i++) {
                            // Each element must be a JSON object; Gson maps it onto OrderInfo, and
                            // the list keeps the server's order.
                            beanList.add(gson.fromJson(dataArray.get(i).getAsJsonObject(), OrderInfo.class));
                        }

                        if (callback != null)
                            callback.fetchSuccess(beanList);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取预估费用*/
    @Override
    public void fetchOrderCost(Map<String, Object> params, @Nullable final fetchOrderCostCallback callback) {
        final String className = this.className;
        // The fare estimate request goes through orderClient, and its reply is read from the data
        // object.
        final Call<JsonObject> call = orderClient.fetchOrderCost(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        JsonObject jsonObjectData = getDataJsonObject(jsonObject);

                        Gson gson = new GsonBuilder().setLenient().create();
                        // The whole data object maps onto one CostInfo. If jsonObjectData is null,
                        // Gson returns null, and the callback receives null.
                        CostInfo bean = gson.fromJson(jsonObjectData, CostInfo.class);
                        if (callback != null)
                            callback.fetchSuccess(bean);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取车型*/
    @Override
    public void getCarType(Map<String, Object> params, @Nullable final getCarTypeListCallback callback) {
        final String className = this.className;
        // Like getOrderDataById, this builds a new client from the stored activity through
        // openCreateService for each request.
        final Call<JsonObject> call = ServiceGenerator.openCreateService(activity, OrderClient.class).getCarType(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        JsonArray dataArray = getDataJsonArray(jsonObject);

                        // Only the first element is used, and with an empty array no callback
                        // runs. For example, a data array holding two car types reports only the
                        // first.
                        if (dataArray.size() > 0) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            CarTypeInfo bean = gson.fromJson(dataArray.get(0).getAsJsonObject(), CarTypeInfo.class);
                            if (callback != null)
                                callback.fetchSuccess(bean);

                        }

                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取历史行程数据*/
    @Override
    public void fetchHistoricalRoute(Map<String, Object> params, @Nullable final fetchHistoricalRouteCallback callback) {
        final String className = this.className;
        final Call<JsonObject> call = orderClient.fetchHistoricalRoute(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // Route points come from the top-level low array, not from data. If the
                        // key is missing, get returns null and this line throws.
                        JsonArray low = jsonObject.get("low").getAsJsonArray();   //数据源

                        Gson gson = new GsonBuilder().setLenient().create();
                        List<OrderHistoricalRouteInfo> routeLineList = new ArrayList<>();
                        for (int i = 0; i < low.size(); i++) {
                            // Each point becomes an OrderHistoricalRouteInfo, and the list keeps
                            // the order of the low array.
                            routeLineList.add(gson.fromJson(low.get(i).getAsJsonObject(), OrderHistoricalRouteInfo.class));
                        }

                        // An empty low array still reaches fetchSuccess, with an empty list.
                        if (callback != null)
                            callback.fetchSuccess(routeLineList);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /*获取隐藏电话*/
    @Override
    public void fetchHidePhone(Map<String, Object> params, @Nullable final fetchHidePhoneCallback callback) {
        final String className = this.className;
        // The masked-number request goes through orderClient, and the number comes back directly
        // as the data value.
        final Call<JsonObject> call = orderClient.getHidePhone(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // Here data is read as a plain string, not as an object or array.
                        // getAsString throws if data is an object, an array or JSON null.
                        String phone = jsonObject.get("data").getAsString();
                        if (callback != null)
                            callback.fetchSuccess(phone);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /**
     * Reads the wait time from the top-level wait field and passes it on as a string without
     * converting it.
     */
    @Override
    public void fetchWaitTime(Map<String, Object> params, @Nullable final fetchWaitTimeCallback callback) {
        final String className = this.className;
        final Call<JsonObject> call = orderClient.getWaitTime(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // A numeric wait value comes back in its string form, so 300 is passed as
                        // "300". A missing key makes get return null and throw.
                        String time = jsonObject.get("wait").getAsString();
                        if (callback != null)
                            callback.fetchSuccess(time);
                    } else if (isNeedLogin(jsonObject)) {
                        // An expired login only triggers the token refresh, and the caller's
                        // fetchWaitTimeCallback gets no reply.
                        fecthToken(activity);

                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    @Override
    public void fetchLeftDistance(Map<String, Object> params, @Nullable final fetchLeftDistanceCallback callback) {
        final String className = this.className;
        final Call<JsonObject> call = orderClient.getLeftDistance(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // Unlike the other handlers, data is read directly with getAsJsonObject
                        // rather than through getDataJsonObject, so a null or non-object data
                        // throws here.
                        JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();
                        // This stays null unless both values are present, so fetchSuccess may
                        // receive null, and the caller must check before indexing.
                        String[] distance_time = null;
                        // Both keys must exist: if either is absent, get returns null and the
                        // isJsonNull call throws. For example, meter 1200 and time 300 give
                        // ["1200", "300"], while time set to JSON null gives a null array.
                        if (!jsonObjectData.get("meter").isJsonNull() && !jsonObjectData.get("time").isJsonNull()) {
                            String meter = jsonObjectData.get("meter").getAsString();
                            String time = jsonObjectData.get("time").getAsString();
                            // The order is fixed: index 0 holds the distance in meter, and index 1
                            // holds the time.
                            distance_time = new String[]{meter, time};
                        }

                        if (callback != null)
                            callback.fetchSuccess(distance_time);
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(activity);
                    } else {
                        if (callback != null)
                            callback.fetchFail(getMessage(jsonObject));
                    }
                } else {
                    if (callback != null)
                        callback.fetchFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");

                if (callback != null && !call.isCanceled())
                    callback.fetchFail(DeviceUtils.getErrorMsg());
            }
        });

        // Filed under the captured className like the other requests, and removed by whichever
        // callback fires.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

}
