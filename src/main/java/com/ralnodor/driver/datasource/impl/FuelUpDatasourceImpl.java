/*
 * Sends fuel-up, refuel, service and car-selection requests to the server through Retrofit and
 * reports each outcome to the callback interface passed to that method. Each method builds a Call,
 * enqueues it, and registers it with Retrofit2CallHelper under a tag plus the call's hash code;
 * both Retrofit callbacks remove that entry first. Responses branch the same way in every method:
 * when isNotNull(body) is false a generic error is reported, isSuccess parses the payload with a
 * lenient Gson, isNeedLogin calls fecthToken and ends without calling the callback, and anything
 * else passes getMessage(body) to the fail method. The singleton's client, context and className
 * tag are shared by all requests.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.FuelUpClient;
import com.ralnodor.driver.common.utils.Base64Utils;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.FuelUpDatasource;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelUpDatasourceImpl extends BaseDatasource implements FuelUpDatasource {

    /**
     * Created lazily by getInstance; once set, later getInstance calls return it unchanged and
     * ignore their Context argument.
     */
    private static FuelUpDatasourceImpl instance;

    private FuelUpClient client;

    /**
     * Context from the first getInstance call; used by openCreateService and fecthToken in the
     * methods that take no Context parameter.
     */
    private Context context;

    /**
     * Tag under which calls are registered with Retrofit2CallHelper; each request method reads it
     * once at its start, so a change applies only to requests made afterwards, not to ones already
     * in flight.
     */
    private String className;

    /**
     * Until this is called the field is null, and that null is passed as the tag.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    private FuelUpDatasourceImpl(Context context) {
        // This client serves addFuelUpRecord, fetchFuelUpDetail and fetchFuelUpList; the other
        // four request methods build a fresh client with openCreateService on each call.
        client = ServiceGenerator.createService(context, FuelUpClient.class);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot both see instance as null and build two objects.
     */
    public static synchronized FuelUpDatasourceImpl getInstance(Context context) {
        if (instance == null) {
            instance = new FuelUpDatasourceImpl(context);
        }
        return instance;
    }

    @Override
    public void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo loc, @NonNull final addFuelUpRecordCallback callback) {
        // Copied to a final local so the anonymous callbacks use the tag in force now; a later
        // setClassName does not change the key used to remove this call.
        final String className = this.className;
        Map<String, RequestBody> map = new HashMap<>();
        // Every text field is sent as its own multipart/form-data part keyed by the server field
        // name, and the whole map is passed to client.addOil.
        map.put("add_count", RequestBody.create(MediaType.parse("multipart/form-data"), fuelUpInfo.getAdd_count()));
        map.put("add_money", RequestBody.create(MediaType.parse("multipart/form-data"), fuelUpInfo.getAdd_money()));
        // car_meter and oil_level are turned into text with String.valueOf, e.g. a meter value
        // 12345 becomes the part "12345".
        map.put("car_meter", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fuelUpInfo.getCar_meter())));
        map.put("oil_level", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fuelUpInfo.getOil_level())));
        map.put("station", RequestBody.create(MediaType.parse("multipart/form-data"), fuelUpInfo.getStation()));
        // With no location the addr part is left out rather than sent empty.
        if (loc != null) {
            map.put("addr", RequestBody.create(MediaType.parse("multipart/form-data"), loc.getAddress()));
        }

        // Exactly two images are required; with null, one or three files the callback fails with a
        // fixed message and no request is made. The check runs after the text parts are built, so
        // those parts are simply discarded.
        if (fuelUpInfo.getFiles() == null || fuelUpInfo.getFiles().size() != 2) {
            callback.addFuelUpRecordFail("图片有误，请重新选择");
            return;
        }

        // Order matters: the first file the collection's iterator yields becomes oil_pic and the
        // second becomes car_pic, so callers must supply them in that order.
        Iterator<File> iterator = fuelUpInfo.getFiles().iterator();
        String oil_pic = Base64Utils.getbase64(iterator.next());
        String car_pic = Base64Utils.getbase64(iterator.next());

        // A null Base64 result for either image is reported with the same message as a wrong file
        // count.
        if (oil_pic == null || car_pic == null) {
            callback.addFuelUpRecordFail("图片有误，请重新选择");
            return;
        }

        // Images travel as Base64 text inside form parts, not as binary file parts.
        map.put("oil_pic", RequestBody.create(MediaType.parse("multipart/form-data"), oil_pic));
        map.put("car_pic", RequestBody.create(MediaType.parse("multipart/form-data"), car_pic));

        Call<JsonObject> call = client.addOil(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Drops the registry entry under the same tag and hash-code key used by addCall
                // below, before the result is handled.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                // A body rejected by isNotNull gives the getErrorMsg2 text; transport errors in
                // onFailure use getErrorMsg instead.
                if (!isNotNull(body)) {
                    callback.addFuelUpRecordFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                // Three outcomes: success; a login-required reply, which only refreshes the token
                // via fecthToken, tells the callback nothing and does not repeat the request; or a
                // failure carrying getMessage(body).
                if (isSuccess(body)) {
                    callback.addFuelUpRecordSuccess();
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.addFuelUpRecordFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // A cancelled call ends silently; any other failure gives the getErrorMsg text.
                if (callback != null && !call.isCanceled()) {
                    callback.addFuelUpRecordFail(DeviceUtils.getErrorMsg());
                }
            }
        });

        // Registered after enqueue under the same className and call.hashCode() key that both
        // callbacks remove, e.g. a hash of 48213 becomes the key "48213".
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);

    }

    @Override
    public void fetchFuelUpDetail(Map<String, Object> param, @NonNull final fetchFuelUpDetailCallback callback) {
        final String className = this.className;
        // The param map goes to fetchOilDetail exactly as the caller built it.
        Call<JsonObject> call = client.fetchOilDetail(param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.fetchFuelUpDetailFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    // The success payload comes from getDataJsonObject and is mapped onto a single
                    // FuelUpInfo.
                    JsonObject jsonDatas = getDataJsonObject(body);
                    // setLenient lets Gson accept loosely formed JSON; a new Gson instance is
                    // built on every response.
                    FuelUpInfo fuelUpInfo = new GsonBuilder().setLenient().create().fromJson(jsonDatas, FuelUpInfo.class);
                    callback.fetchFuelUpDetailSuccess(fuelUpInfo);

                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.fetchFuelUpDetailFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled()) {
                    callback.fetchFuelUpDetailFail(DeviceUtils.getErrorMsg());
                }
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    @Override
    public void fetchFuelUpList(int pageNo, @NonNull final fetchFuelUpRecordListCallback callback) {
        final String className = this.className;

        // pageNo is passed through unchanged; page counting is left to the caller and the server.
        Call<JsonObject> call = client.fetchFuelUpList(pageNo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.fetchFuelUpRecordListFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    // The data array is turned back into a string and parsed into
                    // List<FuelUpInfo>; the anonymous TypeToken carries the generic element type,
                    // which a plain Class cannot.
                    JsonArray jsonDatas = getDataJsonArray(body);
                    List<FuelUpInfo> list = new GsonBuilder().setLenient().create().fromJson(jsonDatas.toString(),
                            new TypeToken<List<FuelUpInfo>>() {
                            }.getType());

                    callback.fetchFuelUpRecordListSuccess(list);
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.fetchFuelUpRecordListFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled()) {
                    callback.fetchFuelUpRecordListFail(DeviceUtils.getErrorMsg());
                }
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }


    //获取加油
    @Override
    public void getRefuel(Map<String, Object> map, final Context context, @NonNull final getRefuelCallback callback) {
        // Unlike the other methods, this one builds its client from the passed Context and tags
        // the call with that Context's class name; fecthToken below also receives this parameter,
        // not the stored field.
        Call<JsonObject> call = ServiceGenerator.openCreateService(context, FuelUpClient.class).getRefuel(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.getRefuelFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    JsonArray jsonDatas = getDataJsonArray(body);
                    // Entries are parsed as NewFuelUpInfo, a different bean from the one
                    // fetchFuelUpList uses.
                    List<NewFuelUpInfo> list = new GsonBuilder().setLenient().create().fromJson(jsonDatas.toString(),
                            new TypeToken<List<NewFuelUpInfo>>() {
                            }.getType());
                    callback.getRefuelSuccess(list);
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.getRefuelFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), call.hashCode() + "");
                // Unlike the other failure handlers, this one does not check callback for null and
                // relies on the @NonNull contract.
                if (!call.isCanceled()) {
                    callback.getRefuelFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), call.hashCode() + "", call);
    }

    //添加加油
    @Override
    public void addRefuel(Map<String, String> map, @NonNull final addRefuelCallback callback) {
        final String className = this.className;
        // The string map is sent as given; success carries no payload, so addRefuelSuccess takes
        // no arguments.
        Call<JsonObject> call = ServiceGenerator.openCreateService(context, FuelUpClient.class).addRefuel(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.addRefuelFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    callback.addRefuelSuccess();
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.addRefuelFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled()) {
                    callback.addRefuelFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    @Override
    public void getService(Map<String, Object> map, @NonNull final getServiceCallback callback) {
        final String className = this.className;
        FuelUpClient fuelUpClient = ServiceGenerator.openCreateService(context, FuelUpClient.class);
        // Logs the request parameters at error level before sending.
        LogUtil.e("param===========" + map);
        Call<JsonObject> call = fuelUpClient.getService(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.getServiceFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    JsonArray jsonDatas = getDataJsonArray(body);
                    // The data array is mapped to ServiceInfo entries in the same way as the other
                    // list requests.
                    List<ServiceInfo> list = new GsonBuilder().setLenient().create().fromJson(jsonDatas.toString(),
                            new TypeToken<List<ServiceInfo>>() {
                            }.getType());
                    callback.getServiceSuccess(list);
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.getServiceFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled()) {
                    callback.getServiceFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /**
     * 选车
     *
     * @param map
     * @param callback
     */
    @Override
    public void getCar(Map<String, Object> map, @NonNull final getCarCallback callback) {
        final String className = this.className;
        Call<JsonObject> call = ServiceGenerator.openCreateService(context, FuelUpClient.class).getCar(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject body = response.body();
                if (!isNotNull(body)) {
                    callback.getCarFail(DeviceUtils.getErrorMsg2());
                    return;
                }
                if (isSuccess(body)) {
                    // The car list is read from a top-level "list" member of the body, not through
                    // getDataJsonArray as the other list methods do.
                    JsonArray jsonDatas = body.get("list").getAsJsonArray();
                    List<CarDriverInfo> list = new GsonBuilder().setLenient().create().fromJson(jsonDatas.toString(),
                            new TypeToken<List<CarDriverInfo>>() {
                            }.getType());
                    callback.getCarSuccess(list);
                } else if (isNeedLogin(body)) {
                    //重新获取token
                    fecthToken(context);
                    return;
                } else {
                    callback.getCarFail(getMessage(body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                if (callback != null && !call.isCanceled()) {
                    callback.getCarFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }
}
