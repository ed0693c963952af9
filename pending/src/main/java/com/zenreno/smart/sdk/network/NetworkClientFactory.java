/*
 * Builds OkHttp clients and a Retrofit instance that share one static logging interceptor and the
 * same SDK request interceptor. Two lazily created shared clients differ only in their timeouts,
 * 60 seconds and 10 seconds. createRetrofit builds a new 10-second client on every call, without
 * CommonInterceptor, and pairs it with a JSON converter factory.
 */
package com.zenreno.smart.sdk.network;

import androidx.camera.core.o0000Ooo_2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.o000O0o_2;
import retrofit2.o000Oo0_2;

public abstract class NetworkClientFactory {
    public static final HttpLoggingInterceptor loggingInterceptor;
    public static boolean logEnabled = false;
    public static final ConcurrentHashMap clientsByKey = new ConcurrentHashMap<>(2);
    public static volatile OkHttpClient longTimeoutClient;
    public static volatile OkHttpClient shortTimeoutClient;


    static {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new o0000Ooo_2(1));
        loggingInterceptor = httpLoggingInterceptor;

        // Level NONE makes the interceptor log nothing; since every client shares this one
        // instance, a later setLevel changes logging for all of them.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    }

    public static OkHttpClient getLongTimeoutClient() {
        // Double-checked locking: the volatile field lets the first check skip the lock once a
        // fully built client is visible, and the second check stops two threads from both building
        // one.
        if (longTimeoutClient == null) {
            synchronized (NetworkClientFactory.class) {
                if (longTimeoutClient == null) {
                    longTimeoutClient = createLongTimeoutClient();
                }
            }
        }
        return longTimeoutClient;
    }

    public static OkHttpClient getShortTimeoutClient() {
        if (shortTimeoutClient == null) {
            synchronized (NetworkClientFactory.class) {
                if (shortTimeoutClient == null) {
                    shortTimeoutClient = createShortTimeoutClient();
                }
            }
        }
        return shortTimeoutClient;
    }

    public static OkHttpClient createLongTimeoutClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they are added, so CommonInterceptor
        // runs before logging and before the SDK request interceptor.
        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(loggingInterceptor);
        // requestContext is read only when the client is built, so reassigning that field later
        // does not reach a shared client that already exists.
        builder.addInterceptor(new interceptors.SdkRequestInterceptor(com.zenreno.smart.sdk.SdkGlobals.requestContext));

        return builder.build();
    }

    public static OkHttpClient createShortTimeoutClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new interceptors.SdkRequestInterceptor(com.zenreno.smart.sdk.SdkGlobals.requestContext));
        return builder.build();
    }

    /**
     * Each call builds its own OkHttpClient, so clients made here share neither connections nor
     * state with the two shared clients.
     */
    public static o000Oo0_2 createRetrofit(String url) {
        o000O0o_2 retrofitBuilder = new o000O0o_2();
        retrofitBuilder.OooO0O0(url);
        converter.JsonConverterFactory interceptor = converter.JsonConverterFactory.create();
        retrofitBuilder.OooO0Oo.add(interceptor);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new interceptors.SdkRequestInterceptor(com.zenreno.smart.sdk.SdkGlobals.requestContext));
        OkHttpClient client = clientBuilder.build();
        // Fails fast with "client == null" before the client is stored on the builder.
        Objects.requireNonNull(client, "client == null");
        // Assigns the client straight to the builder's field instead of going through a builder
        // method.
        retrofitBuilder.OooO0O0 = client;
        return retrofitBuilder.OooO0OO();
    }
}
