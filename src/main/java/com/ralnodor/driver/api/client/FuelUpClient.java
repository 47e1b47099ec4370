/*
 * Declares Retrofit endpoints for fuel-up records, refuel entries, car lookups and service data.
 * All methods post to the same relative send path but carry one of two service code and token
 * pairs in the query, so the query string, not the method name, picks the backend route.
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

public interface FuelUpClient {
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=listOil")
    Call<JsonObject> fetchFuelUpList(@Field("page")int page);

    @Multipart
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=addOil")
    Call<JsonObject> addOil(@PartMap Map<String, RequestBody> map);

    /**
     * Map values must be non-null, because Retrofit fails the call on a null key or value in a
     * FieldMap.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getCar")
    Call<JsonObject> getCar(@FieldMap Map<String,Object> map);

    /**
     * Unlike the other form maps here, values are typed as String, so numbers must be converted
     * before being put in.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=addRefuel")
    Call<JsonObject> addRefuel(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getRefuel")
    Call<JsonObject> getRefuel(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getService")
    Call<JsonObject> getService(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=viewOil")
    Call<JsonObject> fetchOilDetail(@FieldMap Map<String, Object> map);
}
