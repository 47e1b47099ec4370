/*
 * Builds Retrofit service proxies for three kinds of host. Each proxy gets its own OkHttpClient,
 * derived from one shared base client with a different interceptor chain. Driver services get
 * AddTokenInterceptor; open services get NewAddTokenInterceptor followed by
 * RequestParamInterceptor; other hosts get no token interceptor. LoggingInterceptor is always
 * added last. Every path ends in build, which sets the base URL, Gson conversion and main-thread
 * callbacks.
 */
package com.ralnodor.driver.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnodor.driver.api.interceptor.AddTokenInterceptor;
import com.ralnodor.driver.api.interceptor.LoggingInterceptor;
import com.ralnodor.driver.api.interceptor.NewAddTokenInterceptor;
import com.ralnodor.driver.api.interceptor.RequestParamInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端工厂。
 * The base URL is read from ApiConstants each time a client is built, so a changed SERVER_IP is
 * picked up by the next client. Callbacks run on the main looper.
 */
public class ServiceGenerator {

    /**
     * Shared so every client built from it reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    /**
     * 司机接口: token sent as query dtoken and header user-token.
     */
    public static <S> S createService(Context context, Class<S> serviceClass) {
        // Application interceptors run in the order they are added, so LoggingInterceptor sees the
        // request after the token has been added. A new client and a new Retrofit are built on
        // every call.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new AddTokenInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so the server address
        // must end with one.
        return build(ApiConstants.getServerIp(), client, serviceClass);
    }

    /**
     * 开放接口: token sent as query and header user-token. These calls carry where_json and joins,
     * so RequestParamInterceptor runs after the token has been added.
     */
    public static <S> S openCreateService(Context context, Class<S> serviceClass) {
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new NewAddTokenInterceptor())
                .addInterceptor(new RequestParamInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
        return build(ApiConstants.getOpenServerIp(), client, serviceClass);
    }

    /**
     * Any other host (version server, face check, Tencent AI); no token is attached.
     */
    public static <S> S baseUrlCreateService(Context context, Class<S> serviceClass, String baseUrl) {
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new LoggingInterceptor())
                .build();
        // baseUrl is used exactly as given, and the same trailing "/" rule applies.
        return build(baseUrl, client, serviceClass);
    }

    /**
     * Same, with the Content-Type header forced. It is set in a network interceptor because OkHttp
     * otherwise overwrites it with the body's own type.
     */
    public static <S> S baseUrlCreateService(Context context, Class<S> serviceClass, String baseUrl,
                                             final String contentType) {
        // header replaces any existing Content-Type on every request sent by this client,
        // including requests with no body.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Content-Type", contentType).build()))
                .build();
        return build(baseUrl, client, serviceClass);
    }

    private static <S> S build(String baseUrl, OkHttpClient client, Class<S> serviceClass) {
        // Gson converts response bodies to the service's declared types, such as JsonObject for
        // WebClient. Handler::post serves as the Executor, so onResponse and onFailure run on the
        // main thread in the order they are posted.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Retrofit does not detect Android off a device, so the main looper is named here.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
