package app.http;

import com.zenreno.internal.common.util.JsonFormat;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.sequences.OooOo_2;

import app.json.JsonConverterFactory;

import app.iot.retrofit.ResponseCallAdapterFactory;

import app.interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.o0000O00_2;
import retrofit2.o0000oo_2;

public final class RetrofitFactory {

    public RetrofitFactory() {
    }

    /**
     * Cached per baseUrl, so a later call with a different countryService still gets the first
     * instance built for that URL.
     */
    public final o0000oo_2 createRetrofit(String baseUrl, OooOo_2 countryService) {
        baseUrl.getClass();
        ConcurrentHashMap concurrentHashMap = RetrofitRegistry.retrofitCache;
        o0000oo_2 cached = (o0000oo_2) concurrentHashMap.get(baseUrl);
        if (cached != null) {
            return cached;
        }
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        OkHttpClient.Builder addInterceptor = newBuilder.addInterceptor(new AuthModuleDelegate());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the logging interceptor in the chain but logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added: AuthModuleDelegate, logging, date sync,
        // RequestInterceptor, then the optional countryService one.
        addInterceptor.addInterceptor(httpLoggingInterceptor).addInterceptor(new DateSyncInterceptor()).addInterceptor(new RequestInterceptor());
        if (countryService != null) {
            newBuilder.addInterceptor(new LambdaInterceptor(countryService));
        }
        OkHttpClient build = newBuilder.build();
        o0000O00_2 builder = new o0000O00_2();
        builder.OooO0OO(build);
        builder.OooO00o(baseUrl);
        builder.OooO0Oo.add(new ResponseCallAdapterFactory(1));
        JsonConverterFactory converterFactory = JsonFormat.INSTANCE.jsonRequestBody();
        builder.OooO0OO.add(converterFactory);
        o0000oo_2 retrofit = builder.OooO0O0();
        concurrentHashMap.put(baseUrl, retrofit);
        return retrofit;
    }
}
