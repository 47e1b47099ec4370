/*
 * Declares Retrofit calls to submit a withdrawal and to page through past withdrawals.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WithdrawClient {
    /**
     * The double amount is sent in its string form, so 100 goes out as 100.0, and cardId is sent
     * under the key car_id.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=addWithdraw")
    Call<JsonObject> addWithdraw(@Field("price")double amount,
                         @Field("password")String password,
                         @Field("car_id")int cardId);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=listWithdraw")
    Call<JsonObject> fetchWithdrawList(@Field("page")int page);
}
