/*
 * Builds a Retrofit instance for a base URL on an OkHttp client whose application interceptors run
 * in the order added: logging at level NONE, so nothing is printed, then Hawk signing and header
 * decoration, then RequestInterceptor. Calls are limited to 30 seconds overall and 10 seconds each
 * for connect, read and write. Calls are adapted by ResponseCallAdapterFactory in mode 0, and
 * bodies are converted by the factory from JsonFormat.
 */
package app.iot.retrofit;

import com.zenreno.internal.common.util.JsonFormat;

import java.util.concurrent.TimeUnit;

import retrofit2.Converter;

import app.iot.log.HawkAuthInterceptor;

import app.interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class RetrofitFactory {

    public static Retrofit createService(String baseUrl) {

        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        // Added before RequestInterceptor, so it signs the request as it stands before
        // RequestInterceptor runs.
        okHttpClientBuilder.addInterceptor(new HawkAuthInterceptor());

        okHttpClientBuilder.addInterceptor(new RequestInterceptor());

        final OkHttpClient okHttpClient = okHttpClientBuilder.callTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.baseUrl(baseUrl);
        final ResponseCallAdapterFactory responseCallAdapterFactory =
                new ResponseCallAdapterFactory(0);
        retrofitBuilder.callAdapterFactories().add(responseCallAdapterFactory);
        final Converter.Factory jsonConverterFactory =
                JsonFormat.INSTANCE.jsonRequestBody();
        retrofitBuilder.converterFactories().add(jsonConverterFactory);
        return retrofitBuilder.build();
    }

}
