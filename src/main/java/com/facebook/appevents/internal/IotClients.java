package com.facebook.appevents.internal;

import com.zenreno.internal.common.bean.Region;
import com.zenreno.internal.common.network.RegionRegistry;
import com.zenreno.internal.common.network.api.IotApi;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.IotUser;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import java.util.concurrent.ConcurrentHashMap;

import app.iot.retrofit.RetrofitFactory;
import app.user.UserManager2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The IoT cloud client the SDK's API wrappers share.
 */
public final class IotClients {

    private IotClients() {
    }

    /** One IoT client per base URL, so a region change gets its own client. */
    private static final ConcurrentHashMap<String, Retrofit> iotClients = new ConcurrentHashMap<>();

    /**
     * The IoT API base URL: the signed-in user's region, from the registry, else from the stored
     * user (the registry is only filled when a user is saved).
     */
    public static String apiUrl() {
        Region region = RegionRegistry.getInstance().region;
        if (region == null || region.getApiUrl().isEmpty()) {
            IotUser user = UserManager2.getInstance().getRRUser();
            if (user != null) {
                region = user.getR();
            }
        }
        return region == null ? "" : region.getApiUrl();
    }

    /** The IoT Retrofit client for baseUrl, built with Hawk signing on first use. */
    public static Retrofit client(String baseUrl) {
        Retrofit retrofit = iotClients.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = RetrofitFactory.createService(baseUrl).newBuilder();
            builder.callAdapterFactories().add(0, WHOLE_ANSWER);
            builder.converterFactories().add(0, ANSWER_TEXT);
            retrofit = builder.build();
            Retrofit previous = iotClients.putIfAbsent(baseUrl, retrofit);
            if (previous != null) {
                retrofit = previous;
            }
        }
        return retrofit;
    }

    /**
     * The calls that ApiBase enqueues, Call<ApiReturn<T>> and Call<String>, take the IoT API's answer whole: its envelope
     * {api, status, success, result} is ApiReturn. The IoT call adapter after this one unwraps the others' result.
     */
    private static final CallAdapter.Factory WHOLE_ANSWER = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) return null;
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            if (getRawType(body) != ApiReturn.class && body != String.class) return null;
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return call;
                }
            };
        }
    };

    /** Call<String> answers as the cloud sent them. */
    private static final Converter.Factory ANSWER_TEXT = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    };

    /** The IoT API of the current region. */
    public static IotApi api() {
        return client(apiUrl()).create(IotApi.class);
    }
}
