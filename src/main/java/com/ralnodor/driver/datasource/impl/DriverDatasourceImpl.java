/*
 * Turns driver requests into asynchronous Retrofit calls through one shared DriverClient and
 * reports each reply to an optional callback. Every method enqueues its call and registers it in
 * Retrofit2CallHelper under a key plus the call's hashCode. Whichever callback fires removes that
 * entry again. Replies go through the BaseDatasource helpers: a null body or a plain failure code
 * reports a failure, a success code the success callback, and a login code the re-login dialog.
 * Transport failures report a generic message unless the call was cancelled.
 */
package com.ralnodor.driver.datasource.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.DriverClient;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.DriverDatasource;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.location.LocationWrapper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverDatasourceImpl extends BaseDatasource implements DriverDatasource {
	/**
	 * Single shared instance; the context passed when it is first created is kept from then on,
	 * and contexts passed later are ignored.
	 */
	private static DriverDatasourceImpl instance;
	/**
	 * Replaced inside bindPush, so every call made after a bindPush uses the newly created client.
	 */
	private DriverClient driverClient;
	/**
	 * Tracking key read by four methods at call time; it is null until setClassName runs.
	 */
	private String className;
	private Context context;

	private DriverDatasourceImpl(Context context) {
		this.driverClient = ServiceGenerator.createService(context, DriverClient.class);
		this.context = context;
	}

	public static synchronized DriverDatasourceImpl getInstance(Context context) {
		// synchronized stops two threads from each creating an instance.
		if (instance == null) {
			instance = new DriverDatasourceImpl(context);
		}
		return instance;
	}

	/**
	 * Key under which onWork, fetchHomeInfo, bindPush and setPushModel register their calls. Each
	 * call is removed under the key it was registered with.
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public void onWork(Map<String, Object> params, @Nullable final WorkCallBack callBack) {
		// Copied into a final local so the callbacks remove under the key used at registration,
		// even if setClassName changes the field in the meantime.
		final String className = this.className;
		Call<JsonObject> call = driverClient.onWork(params);
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				JsonObject result = response.body();
				if (isNotNull(result)) {
					LogUtil.e("onResponse: ------------------onWork================" + result.toString());
					if (isSuccess(result)) {
						if (callBack != null) callBack.onWorkSuccess();
					} else {
						if (isNeedLogin(result)) {
							// A login-related code skips callBack entirely, so a caller waiting on
							// it gets neither success nor failure.
							fecthToken(context);
						} else {
							if (callBack != null) callBack.onWorkFail(getCode(result), getMessage(result));
						}
					}
				} else {
					// result is null here, so getCode catches its NullPointerException and passes
					// -1; this branch also covers HTTP error statuses, for which Retrofit's body()
					// is null.
					if (callBack != null) callBack.onWorkFail(getCode(result), DeviceUtils.getErrorMsg2());
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				// A cancelled call reports nothing, so cancelling it does not surface as an error
				// to the caller.
				if (callBack != null && !call.isCanceled()) {
					callBack.onWorkFail(-1, DeviceUtils.getErrorMsg());
				}
			}
		});
		// Registered under the same key and hash string that both callbacks remove, so the helper
		// can reach the call while it is in flight.
		Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
	}

	@Override
	public void onTrack(String jsonData, @Nullable final TrackCallBack trackCallBack) {
		// Track calls are keyed by LocationWrapper's class name rather than className, so
		// setClassName never affects them.
		final String locationClassName = LocationWrapper.class.getName();
		Map<String, RequestBody> params = new HashMap<>();
		LogUtil.e("onTrack: ================track===========" + jsonData);

		// The whole JSON string travels as a single part named json_array.
		params.put("json_array", RequestBody.create(MediaType.parse("multipart/form-data"), jsonData));
		Call<JsonObject> call = driverClient.track(params);
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				Retrofit2CallHelper.getInstance().remove(locationClassName, call.hashCode() + "");
				JsonObject result = response.body();
				if (isNotNull(result)) {
					LogUtil.e("onResponse: ------------------track================" + result.toString());
					if (isSuccess(result)) {
						if (trackCallBack != null) trackCallBack.onTrackSuccess();
					} else {
						if (isNeedLogin(result)) {
							fecthToken(context);
						} else {
							if (trackCallBack != null) trackCallBack.onTrackFail(getMessage(result));
						}
					}
				} else {
					if (trackCallBack != null) trackCallBack.onTrackFail(DeviceUtils.getErrorMsg2());
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Retrofit2CallHelper.getInstance().remove(locationClassName, call.hashCode() + "");
				if (trackCallBack != null && !call.isCanceled()) {
					trackCallBack.onTrackFail(DeviceUtils.getErrorMsg());
				}
			}
		});
		Retrofit2CallHelper.getInstance().addCall(locationClassName, call.hashCode() + "", call);
	}

	@Override
	public void fetchHomeInfo(@Nullable final fetchHomeInfoCallBack callBack) {
		final String className = this.className;
		Call<JsonObject> call = driverClient.getHomeInfo();
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				JsonObject result = response.body();
				if (isNotNull(result)) {
					LogUtil.e("onResponse: ------------------fetchHomeInfo================" + result.toString());
					if (isSuccess(result)) {
						// The whole reply object, including code and msg, is bound to DriverInfo,
						// not only its data member.
						Gson gson = new GsonBuilder().setLenient().create();
						DriverInfo info = gson.fromJson(result, DriverInfo.class);
						if (callBack != null) callBack.fetchSuccess(info);
					} else {
						if (isNeedLogin(result)) {
							fecthToken(context);
						} else {
							if (callBack != null) callBack.fetchFail(getMessage(result));
						}
					}
				} else {
					if (callBack != null) callBack.fetchFail(DeviceUtils.getErrorMsg2());
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				if (callBack != null && !call.isCanceled()) {
					callBack.fetchFail(DeviceUtils.getErrorMsg());
				}
			}
		});
		Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
	}

	@Override
	public void bindPush(Map<String, RequestBody> params, @Nullable final bindPushCallBack callBack) {
		final String className = this.className;
		// Builds a fresh client before each bind and stores it in the shared field, replacing the
		// one created in the constructor.
		driverClient = ServiceGenerator.createService(context, DriverClient.class);
		Call<JsonObject> call = driverClient.bindPush(params);
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				JsonObject result = response.body();
				if (isNotNull(result)) {
					LogUtil.e("onResponse: ------------------addBind================" + result.toString());
					if (isSuccess(result)) {
						if (callBack != null) callBack.bindSuccess();
					} else {
						if (isNeedLogin(result)) {
							fecthToken(context);
						} else {
							if (callBack != null) callBack.bindFail(getMessage(result));
							LogUtil.i(getMessage(result));
						}
					}
				} else {
					// A null body and a transport failure both give this same fixed text, instead
					// of the DeviceUtils messages the other methods use.
					if (callBack != null) callBack.bindFail("推送绑定失败，请尝试重新登录");
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				if (callBack != null && !call.isCanceled()) {
					callBack.bindFail("推送绑定失败，请尝试重新登录");
				}
			}
		});
		Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
	}

	@Override
	public void setPushModel(int model, int timeType, String startTime, String endTime, @Nullable final setPushModelCallBack callBack) {
		final String className = this.className;
		// model, timeType and the two time strings go to the client unchanged; no range or format
		// check happens here.
		Call<JsonObject> call = driverClient.setBindModel(model, timeType, startTime, endTime);
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				JsonObject result = response.body();
				if (isNotNull(result)) {
					LogUtil.e("onResponse: ------------------setBindModel================" + result.toString());
					if (isSuccess(result)) {
						if (callBack != null) callBack.setSuccess();
					} else {
						if (isNeedLogin(result)) {
							fecthToken(context);
						} else {
							if (callBack != null) callBack.setFail(getMessage(result));
						}
					}
				} else {
					if (callBack != null) callBack.setFail(DeviceUtils.getErrorMsg2());
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
				if (callBack != null && !call.isCanceled()) {
					callBack.setFail(DeviceUtils.getErrorMsg());
				}
			}
		});
		Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
	}
}
