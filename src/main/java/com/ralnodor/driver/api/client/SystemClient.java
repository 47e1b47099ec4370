/*
 * Declares Retrofit calls that fetch an API URL from the fixed apiUrl path and check the app
 * version through the send route.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SystemClient {
    @POST("apiUrl")
    Call<JsonObject> fetchUrl();

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=checkVersion")
    Call<JsonObject> checkVersion(@FieldMap Map<String,Object> map);
}
