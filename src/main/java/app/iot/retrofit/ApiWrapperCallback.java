/*
 * Turns a raw Retrofit result into what the caller of a WrappedCall sees. HTTP failures, a missing
 * or foreign body, non-200 server codes and transport errors each reach the caller's onFailure as
 * an ApiException; only a wrapped 200 reaches onResponse. Both callbacks get the WrappedCall
 * rather than the raw call, so the caller sees the object it enqueued.
 */
package app.iot.retrofit;

import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;

import java.io.IOException;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler of a WrappedCall in mode 1 (the app server's ApiWrapper responses): code 200
 * passes the body, or its data, to the caller's callback; any other code, and codes 2010/2011
 * (session expired) in particular, becomes an API failure.
 */
public final class ApiWrapperCallback implements Callback {
    private final WrappedCall call;
    private final Callback callback;

    public ApiWrapperCallback(WrappedCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call raw, Response result) {
        Object body = result.body();
        // HTTP-level failures stop here with the HTTP status and reason, and the body is never
        // read as an ApiWrapper.
        if (!result.isSuccessful()) {
            callback.onFailure(call, new ApiException(ApiErrorType.API, result.code(), result.message(), null));
            return;
        }
        // A null body also lands here, since instanceof is false for null.
        if (!(body instanceof ApiWrapper)) {
            callback.onFailure(call, new ApiException(ApiErrorType.UNKNOWN, 0, null, null));
            return;
        }
        ApiWrapper wrapper = (ApiWrapper) body;
        if (wrapper.getCode() != 200) {
            // The need-login check sees the server code and request URL before the caller hears of
            // the failure.
            WrappedCall.handleNeedLoginCode(wrapper.getCode(), raw.request().url().toString());
            callback.onFailure(call, new ApiException(ApiErrorType.API, wrapper.getCode(), wrapper.getMsg(), null));
            return;
        }
        if (call.isBodyOnly) {
            callback.onResponse(call, Response.success(body));
        } else if (Unit.class.equals(call.responseType)) {
            callback.onResponse(call, Response.success(Unit.INSTANCE));
        } else {
            callback.onResponse(call, Response.success(wrapper.getData()));
        }
    }

    @Override
    public void onFailure(Call raw, Throwable th) {
        // IOException becomes NETWORK and anything else becomes UNKNOWN; both keep the cause.
        if (th instanceof IOException) {
            callback.onFailure(call, new ApiException(ApiErrorType.NETWORK, 0, null, th));
        } else {
            callback.onFailure(call, new ApiException(ApiErrorType.UNKNOWN, 0, null, th));
        }
    }
}
