/*
 * Builds one Retrofit per base URL and caches it in RetrofitRegistry.retrofitCache, so later calls
 * with that URL get the same instance whatever countryService is. A new client runs its
 * interceptors in this order: AuthModuleDelegate, HTTP logging at level NONE, DateSyncInterceptor,
 * RequestInterceptor, then the optional function wrapped in LambdaInterceptor.
 */
package app.http;

import com.zenreno.internal.common.util.JsonFormat;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

import retrofit2.Converter;

import app.iot.retrofit.ResponseCallAdapterFactory;

import app.interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class RetrofitFactory {

    public RetrofitFactory() {
    }

    public final Retrofit createRetrofit(String baseUrl, Function1 countryService) {
        // Throws NullPointerException for a null base URL before the cache lookup.
        baseUrl.getClass();
        ConcurrentHashMap concurrentHashMap = RetrofitRegistry.retrofitCache;
        Retrofit cached = (Retrofit) concurrentHashMap.get(baseUrl);
        if (cached != null) {
            return cached;
        }
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        // OkHttp builder methods return the same builder, so addInterceptor and newBuilder are one
        // object.
        OkHttpClient.Builder addInterceptor = newBuilder.addInterceptor(new AuthModuleDelegate());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        addInterceptor.addInterceptor(httpLoggingInterceptor).addInterceptor(new DateSyncInterceptor()).addInterceptor(new RequestInterceptor());
        if (countryService != null) {
            // Added last, so it runs after every other application interceptor here.
            newBuilder.addInterceptor(new LambdaInterceptor(countryService));
        }
        OkHttpClient build = newBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(build);
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(new ResponseCallAdapterFactory(1));
        Converter.Factory converterFactory = JsonFormat.INSTANCE.jsonRequestBody();
        builder.addConverterFactory(converterFactory);
        Retrofit retrofit = builder.build();
        // Stored only after a full build, keyed by the base URL alone.
        concurrentHashMap.put(baseUrl, retrofit);
        return retrofit;
    }
}
