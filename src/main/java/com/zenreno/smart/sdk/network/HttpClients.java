/*
 * Creates and shares the OkHttp clients used by the network layer. Two clients are built lazily
 * with double-checked locking on volatile fields. The short client uses 10-second read, connect
 * and write timeouts plus a 30-second cap on the whole call. The long client uses 60 seconds for
 * each. Both run TokenInterceptor, then the logging interceptor, then RequestInterceptor.
 * createRetrofit builds a new Retrofit each time, with its own client that has no
 * TokenInterceptor.
 */
package com.zenreno.smart.sdk.network;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import app.interceptor.RequestInterceptor;

import app.logging.Logger2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class HttpClients {

    public static volatile OkHttpClient shortTimeoutClient;

    public static volatile OkHttpClient longTimeoutClient;

    public static final ConcurrentHashMap<String, Retrofit> retrofitCache = new ConcurrentHashMap<>(2);

    public static final HttpLoggingInterceptor loggingInterceptor;

    static {
        loggingInterceptor = new HttpLoggingInterceptor(str -> Logger2.log("OkHttp", str));
        // Level NONE keeps the logging interceptor silent until setLevel is changed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    public static OkHttpClient getLongTimeoutClient() {
        // The second null check under the lock stops two threads from each building a client.
        // volatile makes sure the fully built client is what other threads see.
        if(longTimeoutClient == null){
            synchronized (HttpClients.class){
                if(longTimeoutClient == null){
                    longTimeoutClient = buildLongTimeoutClient();
                }
            }
        }

        return longTimeoutClient;
    }

    public static OkHttpClient getShortTimeoutClient() {
        if(shortTimeoutClient == null){
            synchronized (HttpClients.class){
                if(shortTimeoutClient == null){
                    shortTimeoutClient = buildShortTimeoutClient();
                }
            }
        }
        return shortTimeoutClient;
    }

    /**
     * Builds a new client, with its own connection pool, on every call. Shared use should go
     * through getLongTimeoutClient.
     */
    public static OkHttpClient buildLongTimeoutClient(){

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new RequestInterceptor());

        return builder.build();
    }

    public static OkHttpClient buildShortTimeoutClient() {

        // TokenInterceptor is added first, so its synthetic 2010 reply returns before logging or
        // RequestInterceptor run.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(30,TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new RequestInterceptor());

        return builder.build();
    }

    /**
     * Builds a new Retrofit and OkHttp client on every call. Retrofit requires baseUrl to end in
     * "/". Because this client has no TokenInterceptor, no Authorization or default headers are
     * added to its calls.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(Retrofit2ConverterFactory.create());

        OkHttpClient.Builder builderClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new RequestInterceptor());

        OkHttpClient client = builderClient.build();

        builder.client(client);
        return builder.build();
    }

}
