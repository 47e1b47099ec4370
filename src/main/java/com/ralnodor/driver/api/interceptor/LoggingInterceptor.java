/*
 * Passes the request's URL, headers and the string form of its body object to LogUtil.e, runs the
 * rest of the chain, then logs the response URL, its body text and the elapsed time, returning the
 * response untouched.
 */
package com.ralnodor.driver.api.interceptor;

import com.ralnodor.driver.common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志输出拦截器，将请求和响应的相关信息打印到控制台。
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        LogUtil.e("onRequest"+String.format("%s%n%s", request.url(),
                ("----request.body()===" + request.body())
                        + "----headers===" + request.headers()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies at most 1,048,576 bytes without consuming the real body, so later
        // readers still get all of it.
        ResponseBody peekBody = response.peekBody(1024 * 1024);
        // Dividing nanoseconds by 1e6 gives milliseconds: 12,345,678 ns prints as 12.3ms.
        LogUtil.e("onResponse"+String.format("%s %njson===========%s %.1fms%n",  response.request().url(),peekBody.string(),
                (t2 - t1) / 1e6d));
        return response;
    }
}
