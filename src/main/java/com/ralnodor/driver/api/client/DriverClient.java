/*
 * Declares Retrofit endpoints for the driver's work state: going on duty, uploading track data,
 * loading the home screen, binding push, and setting listen and dispatch preferences. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface DriverClient {
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=onWork")
    Call<JsonObject> onWork(@FieldMap Map<String, Object> map);

    /**
     * Each map key becomes a part name, and each RequestBody carries its own content type into
     * that part.
     */
    @Multipart
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=track")
    Call<JsonObject> track(@PartMap Map<String, RequestBody> map);

    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=index")
    Call<JsonObject> getHomeInfo();

    @Multipart
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=addBind")
    Call<JsonObject> bindPush(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=WorkType")
    Call<JsonObject> setBindModel(@Field("listen_type") int listen_type, @Field("go_type") int go_type, @Field("stime") String stime,
                                  @Field("etime") String etime);
}
