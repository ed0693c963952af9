/*
 * Manages shared OkHttp clients and builds retrofit2 instances. There are two clients: one with
 * 60-second read, connect and write timeouts and one with 10-second timeouts. Each is built on
 * first request under a lock on the class and then reused. Both clients add RequestInterceptor,
 * the shared logging interceptor and an AppInterceptor built from SdkEnvironment.context, in that
 * order. createRetrofit builds a fresh 10-second client on every call, without RequestInterceptor,
 * and attaches it and the ApiConverterFactory converter to a builder for the given base URL.
 */
package com.zenreno.smart.sdk.network;

import converter.ApiConverterFactory;

import httplog.HttpLogger;

import interceptor.AppInterceptor;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.o000O000_2;
import retrofit2.o000O0o_2;

/**
 * 网络客户端管理：懒加载的长超时/短超时 OkHttpClient，以及 Retrofit 构建。
 */
public abstract class NetworkClients {
    
    /**
     * The fields are volatile, so the unlocked first null check in each getter sees a fully built
     * client that another thread published.
     */
    public static volatile OkHttpClient longTimeoutClient;
    public static volatile OkHttpClient shortTimeoutClient;
    public static boolean sslInitialized;
    
    public static final ConcurrentHashMap serviceCache = new ConcurrentHashMap<>(2);

    /**
     * 共享日志拦截器，默认级别为 {@link HttpLoggingInterceptor.Level#NONE}。
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(1));

    static {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * The second null check inside the lock means that threads racing on first use build only one
     * client; later calls return it without locking.
     */
    public static OkHttpClient getLongTimeoutClient() {
        if (longTimeoutClient == null) {
            synchronized (NetworkClients.class) {
                if (longTimeoutClient == null) {
                    longTimeoutClient = buildLongTimeoutClient();
                }
            }
        }
        return longTimeoutClient;
    }

    public static OkHttpClient getShortTimeoutClient() {
        if (shortTimeoutClient == null) {
            synchronized (NetworkClients.class) {
                if (shortTimeoutClient == null) {
                    shortTimeoutClient = buildShortTimeoutClient();
                }
            }
        }
        return shortTimeoutClient;
    }

    /**
     * Builds a new client on every call; use the getter to share one. AppInterceptor receives
     * whatever SdkEnvironment.context holds at this moment.
     */
    public static OkHttpClient buildLongTimeoutClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new AppInterceptor(com.zenreno.smart.sdk.SdkEnvironment.context));

        return builder.build();
    }

    public static OkHttpClient buildShortTimeoutClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new AppInterceptor(com.zenreno.smart.sdk.SdkEnvironment.context));
        return builder.build();
    }

    /**
     * The client built here is separate from the two cached clients, so every call creates its own
     * connection settings. It leaves out RequestInterceptor but keeps logging and AppInterceptor.
     */
    public static o000O0o_2 createRetrofit(String baseUrl) {
        o000O000_2 builder = new o000O000_2();
        builder.OooO0O0(baseUrl);
        builder.OooO0Oo.add(ApiConverterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(new AppInterceptor(com.zenreno.smart.sdk.SdkEnvironment.context));
        OkHttpClient retrofitClient = clientBuilder.build();
        // Fails fast with the message "client == null" before the client is stored on the builder.
        Objects.requireNonNull(retrofitClient, "client == null");
        builder.OooO0O0 = retrofitClient;
        // OooO0OO turns the configured builder into the returned object.
        return builder.OooO0OO();
    }
}
