/*
 * Declares Retrofit endpoints for the order lifecycle: finding nearby orders, accepting, arriving,
 * starting, checking remaining distance, ending, fees and cancellation, plus lookups of
 * passengers, companies and car types. Most methods take a form field map and return a raw
 * JsonObject, while getPassenger, getOrderMeter, getConfirmCost and getCompany are mapped to typed
 * beans. The interface itself imposes no call order, and each method maps to one request.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;
import com.ralnodor.driver.datasource.bean.CheckManBean;
import com.ralnodor.driver.datasource.bean.CompanyBean;
import com.ralnodor.driver.datasource.bean.ConfirmCostInfo;
import com.ralnodor.driver.datasource.bean.OrderMeterInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderClient {
    /**
     * Map entries are form-encoded; a null key or value makes Retrofit fail the call, so callers
     * must leave absent values out rather than put null.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getNearOrder")
    Call<JsonObject> fetchNearOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getHidePhone")
    Call<JsonObject> getHidePhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=orderDetail")
    Call<JsonObject> fetchOrderDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=orderReceiving")
    Call<JsonObject> receiptOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=arrivalStartPlace")
    Call<JsonObject> arrivalStartPlace(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getWaitTime")
    Call<JsonObject> getWaitTime(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=startOrder")
    Call<JsonObject> startOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getLeftDistance")
    Call<JsonObject> getLeftDistance(@FieldMap Map<String, Object> map);

    /**
     * Methods carrying the second service code and token pair reach a different backend route than
     * those with the first pair, even though all share the send path.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getOrderFee")
    Call<JsonObject> fetchOrderCost(@FieldMap Map<String, Object> map);

    /**
     * The response is mapped straight to CheckManBean, so callers read fields from that class
     * rather than looking up JSON by key.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getPassenger")
    Call<CheckManBean> getPassenger(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getTrackByOrder")
    Call<JsonObject> fetchHistoricalRoute(@FieldMap Map<String, Object> map);

    /**
     * Shares the getOrder route with getOrderList below; this variant sends form fields, while
     * that one sends a caller-built raw body.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getOrder")
    Call<JsonObject> getOrderDataById(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=endOrder")
    Call<JsonObject> endOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getOrderMeter")
    Call<OrderMeterInfo> getOrderMeter(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=confirmCost")
    Call<ConfirmCostInfo> getConfirmCost(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters, so Retrofit sends a POST with an empty body and the fixed query string
     * is the only request data declared here.
     */
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getPush")
    Call<JsonObject> fetchPushOrder();

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=sureFee")
    Call<JsonObject> sureFee(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getCarType")
    Call<JsonObject> getCarType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=reportOtherCost")
    Call<JsonObject> reportOtherCost(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=cancelOrder")
    Call<JsonObject> cancelOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=doOrder")
    Call<JsonObject> doOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getCompany")
    Call<CompanyBean> getCompany(@FieldMap Map<String, Object> map);

    /**
     * Without FormUrlEncoded, the RequestBody is sent exactly as built with its own content type,
     * so the caller decides its format.
     */
    @POST("send?_servicecode=20190129174650&_token=YOUR_TOKEN_2&_refuladdress=getOrder")
    Call<JsonObject> getOrderList(@Body RequestBody body);

}
