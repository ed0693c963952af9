package com.zenreno.smart.sdk.network;

import com.zenreno.smart.sdk.ServerUrlProvider;

import app.iot.log.HawkAuthInterceptor;
import app.iot.log.ResponseConverterFactory;
import defaultconvert.DefaultConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Clients of the cloud calls that name their own server (the projector login): one OkHttp client, created once, that
 * signs the session calls (TokenInterceptor) and the IoT calls (Hawk).
 */
public final class RetrofitClient {
    public static volatile OkHttpClient okHttpClient;

    private RetrofitClient() {
    }

    public static Retrofit getRetrofit(String baseUrl) {
        if (okHttpClient == null) {
            synchronized (RetrofitClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = HttpClients.getLongTimeoutClient().newBuilder().addInterceptor(new HawkAuthInterceptor()).build();
                }
            }
        }
        return new Retrofit.Builder().baseUrl(ServerUrlProvider.pointed(baseUrl))
                .addConverterFactory(new ResponseConverterFactory(0))
                .addConverterFactory(DefaultConverterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
