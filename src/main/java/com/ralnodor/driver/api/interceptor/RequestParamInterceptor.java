/*
 * When the stored is_update preference equals 1, re-encodes request bodies so the fields
 * where_json, whereOr and joins are sent as Base64 text. Form bodies are rebuilt field by field;
 * any other body is read as UTF-8 text, parsed as a JSON object and rebuilt with those keys
 * encoded and other values copied. If parsing fails the original request is sent, and each
 * rewritten request carries a user-token header copied from the original or left empty.
 */
package com.ralnodor.driver.api.interceptor;

import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.Base64Utils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamInterceptor implements Interceptor {
    /**
     * Matched exactly and case-sensitively, only against form field names or top-level JSON keys;
     * nested keys are left alone.
     */
    private static final List<String> ENCODED_FIELDS = Arrays.asList("where_json", "whereOr", "joins");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody sourceRequestBody;
        FormBody sourceFormBody;
        JSONObject jsonBase64;
        //首先判断是否需要加密
        int is_update = SharedPreferencesHelper.getInstance().getInt(Constant.PREF_KEY_IS_UPDATE);
        // Any stored value other than 1 bypasses all encoding.
        if (is_update != 1) {
            return chain.proceed(request);
        }

        // Read before rebuilding so it can be carried over; a missing header becomes an empty
        // value.
        String token = request.header("user-token");
        sourceRequestBody = request.body();
        if (sourceRequestBody instanceof FormBody) {//form表单
            FormBody.Builder builder = new FormBody.Builder();
            sourceFormBody = (FormBody) sourceRequestBody;
            LogUtil.e("onRequest: =========" + request.url());
            // Fields keep their original order, and the log shows the unencoded value.
            for (int i = 0; i < sourceFormBody.size(); i++) {
                if (ENCODED_FIELDS.contains(sourceFormBody.name(i))) {
                    String base64 = Base64Utils.encode(sourceFormBody.value(i).getBytes());
                    builder.add(sourceFormBody.name(i), base64);
                } else {
                    builder.add(sourceFormBody.name(i), sourceFormBody.value(i));
                }
                LogUtil.e("FormBody.key============" + sourceFormBody.name(i) + "---FormBody.value============" + sourceFormBody.value(i));
            }
            return chain.proceed(request.newBuilder()
                    .addHeader("user-token", token != null ? token : "")
                    .method(request.method(), builder.build())
                    .url(request.url()).build());
        } else {//json
            // A null body reads as "", which JSONObject rejects, so encodeJsonFields returns null
            // and the request goes out unchanged at the final proceed.
            String jsonStr = readBodyAsString(sourceRequestBody);
            LogUtil.e("bodyStr============" + jsonStr);
            jsonBase64=encodeJsonFields(jsonStr);
            if (jsonBase64 != null) {
                LogUtil.e("onRequest: =========" + request.url() + "\njsonBase64==============" + jsonBase64.toString());
                // The new body is always labelled application/json, whatever the original content
                // type was.
                MediaType mType = MediaType.parse("application/json");
                RequestBody mBody = RequestBody.create(mType, jsonBase64.toString());
                return chain.proceed(request.newBuilder().addHeader("user-token", token == null ? "" : token)
                        .method(request.method(), mBody).url(request.url()).build());
            }
        }
        return chain.proceed(request);
    }


    /**
     * Writes the body into an Okio buffer and decodes it as UTF-8; a null body yields an empty
     * string.
     */
    private String readBodyAsString(RequestBody sourceRequestBody) throws IOException {
        Buffer buffer = new Buffer();
        String str;
        if (sourceRequestBody != null) {
            sourceRequestBody.writeTo(buffer);
            str = buffer.readUtf8();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Builds a new object key by key; a parse error is logged and becomes null so the caller falls
     * back to the original request.
     */
    private JSONObject encodeJsonFields(String originalJson) {
        try {
            JSONObject sourceJsonObj = new JSONObject(originalJson);
            JSONObject result = new JSONObject();
            Iterator<String> keys = sourceJsonObj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                if (ENCODED_FIELDS.contains(k)) {
                    // getString gives an array's or object's JSON text; getBytes uses the platform default charset.
                    result.put(k, Base64Utils.encode(sourceJsonObj.getString(k).getBytes()));
                } else {
                    // get keeps each value's own type, so numbers, booleans and nested objects
                    // serialise as before.
                    result.put(k, sourceJsonObj.get(k));
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("onRequest: e=========" + e.toString());
            return null;
        }
    }

}
