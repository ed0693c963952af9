package app.iot.retrofit;

import com.zenreno.internal.common.util.JsonFormat;

import java.util.concurrent.TimeUnit;

import json.JsonConverterFactory;

import app.iot.log.HawkAuthInterceptor;

import interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.o0000O00_2;

public abstract class RetrofitFactory {

    public static Retrofit createService(String baseUrl) {

        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        okHttpClientBuilder.addInterceptor(new HawkAuthInterceptor());

        okHttpClientBuilder.addInterceptor(new RequestInterceptor());

        final OkHttpClient okHttpClient = okHttpClientBuilder.callTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();

        final o0000O00_2 retrofitBuilder = new o0000O00_2();
        retrofitBuilder.OooO0OO(okHttpClient);
        retrofitBuilder.OooO00o(baseUrl);
        final ResponseCallAdapterFactory responseCallAdapterFactory =
                new ResponseCallAdapterFactory(0);
        retrofitBuilder.OooO0Oo.add(responseCallAdapterFactory);
        final JsonConverterFactory jsonConverterFactory =
                JsonFormat.INSTANCE.jsonRequestBody();
        retrofitBuilder.OooO0OO.add(jsonConverterFactory);
        return retrofitBuilder.OooO0O0();
    }

}
