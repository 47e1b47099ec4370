/*
 * Declares Retrofit endpoints to add, list and delete bank cards and to read the wallet balance.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalletClient {
    /**
     * Each field is named explicitly, so renaming a Java parameter does not change the key sent; a
     * null String argument is left out of the form rather than sent as empty.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=addCard")
    Call<JsonObject> addCard(@Field("real_name") String real_name, @Field("bind_phone") String bind_phone,
                             @Field("bank_number") String bank_number,@Field("bank_name") String bank_name);

    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=cardList")
    Call<JsonObject> fetchcardList();

    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getBlance")
    Call<JsonObject> fetBlance();

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=delCard")
    Call<JsonObject> delCard(@Field("driver_card_id") int driver_card_id);
}
