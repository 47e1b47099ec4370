/*
 * Wraps the user-account endpoints of UserClient in asynchronous Retrofit calls and turns each
 * JSON reply into a typed callback. Every request method follows the same path: it builds a Call,
 * enqueues it, then registers it with Retrofit2CallHelper under the caller context's class name
 * and the call's hash code, and both the response and failure handlers remove that entry first. A
 * response body goes through the inherited isNotNull, isSuccess and isNeedLogin checks, so a reply
 * ends in a success callback, in a fail callback with the server message, or in a token refresh
 * through fecthToken. One shared instance holds the client, which login rebuilds from its own
 * context.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.UserClient;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.Base64Utils;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.MessageInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.bean.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户远程数据操作类
 */

public class UserDatasourceImpl extends BaseDatasource implements UserDatasource {

    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static UserDatasourceImpl instance;

    /**
     * Retrofit interface used by every request except getVersion; it is built in the constructor
     * and replaced each time login runs.
     */
    private UserClient client;

    private Context context;

    /**
     * Builds the UserClient from the given context through ServiceGenerator; the constructor is
     * private so instances come only from getInstance.
     */
    private UserDatasourceImpl(Context context) {
        //创建用户的请求接口
        client = ServiceGenerator.createService(context, UserClient.class);
        this.context = context;

    }

    /**
     * Synchronized so two threads asking at once cannot both see null and build two instances;
     * once the instance exists, the context argument is not used and the same object is returned.
     */
    public synchronized static UserDatasourceImpl getInstance(Context context) {
        if (instance == null) {
            instance = new UserDatasourceImpl(context);
        }
        return instance;
    }


    @Override
    public void login(RequestBody body, final Context context, @NonNull final LoginCallback callback) {
        // Rebuilds the shared client from this call's context before sending, so this request and
        // every later one on the instance go through a service created with that context.
        client = ServiceGenerator.createService(context, UserClient.class);
        Call<JsonObject> call = client.login(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Removes this call's tracker entry under the same key addCall used after enqueue:
                // the context's class name plus the call's hash code as a string.
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                // Retrofit's body() is null when the HTTP status is not successful or nothing
                // could be parsed, and that case is sent to the else branch below.
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    // 响应中含有登录令牌，不打印内容
                    LogUtil.e("onResponse: ------------login================");
                    if (isSuccess(jsonObject)) {
                        // A lenient Gson accepts loosely formed JSON while it maps the data object
                        // onto UserInfo.
                        Gson gson = new GsonBuilder().setLenient().create();
                        UserInfo info = gson.fromJson(jsonObject.get("data"), UserInfo.class);
                        // The token is read from the top-level dtoken field, next to data rather
                        // than inside it, and is passed to the callback together with the parsed
                        // user.
                        callback.onLoginSuccess(jsonObject.get("dtoken").getAsString(), info);
                    } else {
                        callback.onLoginFail(getMessage(jsonObject));
                    }
                } else {
                    // A missing body reports the getErrorMsg2 text, while a transport failure in
                    // onFailure reports getErrorMsg, so the caller sees which of the two cases
                    // happened.
                    callback.onLoginFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                // A call cancelled before it finishes also lands in onFailure; the isCanceled
                // check keeps a cancellation from being reported to the caller as a login failure.
                if (callback != null && !call.isCanceled()) {
                    callback.onLoginFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        // Registered after enqueue, so all calls started with contexts of the same class share one
        // name key and are told apart by their hash codes.
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }

    @Override
    public void logout(final Context context, @NonNull final LogoutCallback callback) {
        Call<JsonObject> call = client.logout();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    // Unlike login, the full reply is written to the log here.
                    LogUtil.e("onResponse: ------------logout================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.onLogoutSuccess();
                    } else {
                        callback.onLogoutFail(getMessage(jsonObject));
                    }
                } else {
                    callback.onLogoutFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.onLogoutFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void addFeedback(Map<String, Object> map, final Context context, @NonNull final addFeedbackCallback callback) {
        // The map is passed to client.addFeedback unchanged, so its keys must already be the
        // request fields the endpoint expects.
        Call<JsonObject> call = client.addFeedback(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------addFeedback================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.addFeedbackSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.addFeedbackFail(getMessage(jsonObject));
                    }
                } else {
                    callback.addFeedbackFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.addFeedbackFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void setWithdrawPass(Map<String, Object> map, final Context context, @NonNull final setWithdrawPassCallback callback) {
        // Sends the map as given; the reply is handled like addFeedback, including no callback at
        // all on a need-login reply.
        Call<JsonObject> call = client.setWithdrawPass(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------setWithdrawPass================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.setWithdrawPassSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.setWithdrawPassFail(getMessage(jsonObject));
                    }
                } else {
                    callback.setWithdrawPassFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.setWithdrawPassFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void setChangePassword(Map<String, Object> map, final Context context, @NonNull final setChangePasswordCallback callback) {
        // Same request and reply handling as setWithdrawPass; only the endpoint and the callback
        // methods differ.
        Call<JsonObject> call = client.setChangePassword(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------setChangePassword================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.setChangePasswordSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.setChangePasswordFail(getMessage(jsonObject));
                    }
                } else {
                    callback.setChangePasswordFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.setChangePasswordFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void getVersion(final Context context, @NonNull final getVersionCallback callback) {
        // A separate client aimed at ApiConstants.SERVER_IP_VERSION is built for this request
        // only, and the shared client field stays untouched.
        UserClient client = ServiceGenerator.baseUrlCreateService(context, UserClient.class, ApiConstants.SERVER_IP_VERSION);
        Map<String, Object> map = new HashMap<>();
        // The request always carries the province area code from Constant; the caller supplies no
        // parameters.
        map.put("area_code", Constant.AREA_CODE_PROVINCE);
        Call<JsonObject> call = client.getVersion(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------getVersion================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        Gson gson = new GsonBuilder().setLenient().create();
                        // Unlike login, the whole reply object, not just its data field, is mapped
                        // onto VersionInfo.
                        VersionInfo info = gson.fromJson(jsonObject, VersionInfo.class);
                        callback.getVersionSuccess(info);
                    } else if (isNeedLogin(jsonObject)) {
                        // The need-login branch here also runs fecthToken with the caller's
                        // context and leaves getVersionCallback without a result.
                        fecthToken(context);
                    } else {
                        callback.getVersionFail(getMessage(jsonObject));
                    }
                } else {
                    callback.getVersionFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.getVersionFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void setHeadImg(File file, final Context context, @NonNull final setHeadImgCallback callback) {

        Map<String, RequestBody> fileparams = new HashMap<>();
        String base64Image = null;
        // The file is turned into Base64 text and sent as that string rather than as raw bytes.
        if (file != null) {
            base64Image = Base64Utils.getbase64(file);
        }
        // The server reads the image from the part named head_img; no file, or one that could not
        // be read, sends it empty.
        fileparams.put("head_img", RequestBody.create(MediaType.parse("multipart/form-data"), base64Image == null ? "" : base64Image));
        // The map holds only the head_img part, so the upload is that single form field.
        Call<JsonObject> call = client.setHeadImg(fileparams);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------setHeadImg================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        callback.setHeadImgSuccess();
                    } else if (isNeedLogin(jsonObject)) {
                        fecthToken(context);
                    } else {
                        callback.setHeadImgFail(getMessage(jsonObject));
                    }
                } else {
                    callback.setHeadImgFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.setHeadImgFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }


    @Override
    public void fetchMessageList(Map<String, Object> map, final Context context, @NonNull final fetchMessageCallback callback) {
        Call<JsonObject> call = client.fetchMessageList(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    LogUtil.e("onResponse: ------------fetchMessageList================" + jsonObject.toString());
                    if (isSuccess(jsonObject)) {
                        // The data array is mapped element by element: a data array of three
                        // objects yields a list of three MessageInfo in the order the server sent
                        // them.
                        JsonArray jsonArray = getDataJsonArray(jsonObject);
                        Gson gson = new GsonBuilder().setLenient().create();
                        List<MessageInfo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element must be a JSON object, because getAsJsonObject throws
                            // for any other kind of element.
                            list.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), MessageInfo.class));
                        }
                        callback.fetchMessageSuccess(list);
                    } else if (isNeedLogin(jsonObject)) {
                        // On a need-login reply the token refresh runs and neither
                        // fetchMessageSuccess nor fetchMessageFail is called.
                        fecthToken(context);
                    } else {
                        callback.fetchMessageFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchMessageFail(DeviceUtils.getErrorMsg2());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(context.getClass().getName(), "" + call.hashCode());
                if (callback != null && !call.isCanceled()) {
                    callback.fetchMessageFail(DeviceUtils.getErrorMsg());
                }
            }
        });
        // Tracked under the context's class name like the other requests, so it can be looked up
        // with calls of the same context class.
        Retrofit2CallHelper.getInstance().addCall(context.getClass().getName(), "" + call.hashCode(), call);
    }
}
