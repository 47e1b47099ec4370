/*
 * Same rewrite as the dtoken interceptor except for the query parameter name: a stored token is
 * added as a "user-token" query parameter and as a "user-token" header before the request
 * proceeds.
 */
package com.ralnodor.driver.api.interceptor;

import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器（主要是用于添加token到请求参数中）
 */
public class NewAddTokenInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferencesUtil.getInstance().getToken();

        // A null token sends the request on unchanged; an empty one is still added.
        if (token == null) {
            return chain.proceed(request);
        }
        // 添加新的参数
        HttpUrl url = request.url()
                .newBuilder()
                .addQueryParameter("user-token", token)
                .build();
        // 新的请求
        request = request.newBuilder()
                .addHeader("user-token", token)
                .method(request.method(), request.body())
                .url(url)
                .build();
        LogUtil.e("AddTokenInterceptor intercept: token <== ***");
        return chain.proceed(request);
    }
}
