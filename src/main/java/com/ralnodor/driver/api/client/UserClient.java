/*
 * Declares Retrofit endpoints for account actions: login and logout, password and withdraw
 * password changes, head image upload, messages, feedback, face checks and image processing. Most
 * go through the send path with query parameters, but the OCR, fuzzy image and getVersion calls
 * use other relative paths.
 */
package com.ralnodor.driver.api.client;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UserClient {
    /**
     * Login sends a raw RequestBody, so the caller chooses its content type and encoding.
     */
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=login")
    Call<JsonObject> login(@Body RequestBody body);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=changePassword")
    Call<JsonObject> setChangePassword(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=setHeadImg")
    Call<JsonObject> setHeadImg(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=getMessage")
    Call<JsonObject> fetchMessageList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=addFeedback")
    Call<JsonObject> addFeedback(@FieldMap Map<String, Object> map);

    /**
     * Uses a third service code and token pair, and its route value ends in .do, unlike the other
     * send calls.
     */
    @FormUrlEncoded
    @POST("send?_servicecode=20190423161628&_token=YOUR_TOKEN_3&_refuladdress=checkFace.do")
    Call<JsonObject> faceIdConfirm(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=setWithdrawPass")
    Call<JsonObject> setWithdrawPass(@FieldMap Map<String, Object> map);

    /**
     * Posts to ocr/ocr_generalocr rather than send; the relative path resolves against whatever
     * base URL the Retrofit instance was built with.
     */
    @Multipart
    @POST("ocr/ocr_generalocr")
    Call<JsonObject> getTextFromImage(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("image/image_fuzzy")
    Call<JsonObject> imageFuzzy(@PartMap Map<String, RequestBody> map);


    @POST("send?_servicecode=20190125195926&_token=YOUR_TOKEN_1&_refuladdress=logout")
    Call<JsonObject> logout();

    @FormUrlEncoded
    @POST("getVersion")
    Call<JsonObject> getVersion(@FieldMap Map<String, Object> map);
}
