/*
 * Declares one Retrofit call that asks the send route for a web page, choosing the page by the
 * integer type field.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WebClient {
    /**
     * 请求WebView 页面
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getWebPage")
    Call<JsonObject> fetchWeb(@Field("type")int type);
}
