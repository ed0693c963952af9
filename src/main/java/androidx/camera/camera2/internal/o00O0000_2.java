/*
 * One class serves as either a Retrofit callback or a Retrofit call adapter, and type selects the
 * role. In the callback role (type 6) it removes the finished call from ApiBase.calls. It hands
 * successful bodies to ApiBase.post and turns each failure into an ErrorResponse passed to
 * ApiBase.handleErrorCode. In the adapter roles (types 9, 10 and others) it wraps calls in
 * WrappedCall and reports target as the response type.
 */
package androidx.camera.camera2.internal;

import app.iot.log.TimeSkewSnapshot;
import app.iot.retrofit.ParameterizedTypeImpl;
import app.iot.retrofit.WrappedCall;
import com.alibaba.fastjson.JSON;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ErrorResponse;
import com.zenreno.sdk.bean.GenericHttpError;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;

public final class o00O0000_2 implements Callback, CallAdapter {
   // Selects which of the merged roles this instance plays.
   public final int type;

   /**
    * Holds the IResultDataCallback in the callback role and the ParameterizedTypeImpl in the
    * adapter roles.
    */
   public Object target;

   /**
    * Holds the ApiBase in the callback role and the Type given to WrappedCall in the adapter
    * roles.
    */
   public Object extra;

   /**
    * Forwarded unchanged to handleErrorCode or to WrappedCall.
    */
   public boolean active;

    @Override // retrofit2.CallAdapter
    public Type responseType() {
        // Every branch returns target, so the response type is the same in all roles.
        switch (this.type) {
            case 9:
                return (ParameterizedTypeImpl) this.target;
            case 10:
                return (ParameterizedTypeImpl) this.target;
            default:
                return (ParameterizedTypeImpl) this.target;
        }
    }

    @Override // retrofit2.CallAdapter
    public Object adapt(Call call) {
        // Each branch wraps the call with extra and active, and only the last argument differs: 0
        // for type 9, 1 for type 10 and 2 for any other type.
        switch (this.type) {
            case 9:
                return new WrappedCall(call, (Type) this.extra, this.active, 0);
            case 10:
                return new WrappedCall(call, (Type) this.extra, this.active, 1);
            default:
                return new WrappedCall(call, (Type) this.extra, this.active, 2);
        }
    }

    /**
     * Builds the callback role for one request made through apiBase, with results delivered to
     * iResultDataCallback.
     */
    public o00O0000_2(ApiBase apiBase, IResultDataCallback iResultDataCallback, boolean active) {
        this.type = 6;
        this.extra = apiBase;
        this.target = iResultDataCallback;
        this.active = active;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        String httpUrl = call.request().url().toString();
        ApiBase apiBase = (ApiBase) this.extra;
        // The call leaves apiBase.calls before the null-callback check, so it is untracked even
        // when no callback is set.
        apiBase.calls.remove(call);
        String message = th.getMessage();
        if (((IResultDataCallback) this.target) != null) {
            androidx.camera.core.impl.utils.AndroidLog.error("ApiBase", message);
            ErrorResponse errorResponse = null;
            if (message != null) {
                // The network substrings are tested before Cancel, so a message containing both
                // becomes a network error; e.g. "Failed to connect to host" maps to networkError.
                // Both tests also come before the AuthException test.
                if (message.contains("java.net.ConnectException") || message.contains("java.net.SocketTimeoutException") || message.contains("unexpected end of stream") || message.contains("Failed to connect to") || message.contains("stream was reset") || message.contains("Unable to resolve host")) {
                    errorResponse = ErrorResponse.networkError();
                } else if (message.contains("Cancel")) {
                    errorResponse = ErrorResponse.cancelError();
                }
            }
            if (errorResponse != null) {
                // With no HTTP response, path and host are passed as empty strings, the headers
                // and tag as null, and the code as -1.
                ApiBase.handleErrorCode(apiBase, (IResultDataCallback) this.target, errorResponse, this.active, httpUrl, "", "", null, null, null, null, -1);
            } else if (th instanceof AuthException) {
                ApiBase.handleErrorCode(apiBase, (IResultDataCallback) this.target, ErrorResponse.needAuthError(), this.active, httpUrl, "", "", null, null, null, null, -1);
            } else {
                ApiBase.handleErrorCode(apiBase, (IResultDataCallback) this.target, ErrorResponse.unknownError(th.getMessage(), -1), this.active, httpUrl, "", "", null, null, null, null, -1);
            }
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response result) {
        String httpUrl = call.request().url().toString();
        ApiBase apiBase = (ApiBase) this.extra;
        apiBase.calls.remove(call);
        IResultDataCallback callback = (IResultDataCallback) this.target;
        if (callback != null) {
            Response rawResponse = result.raw();
            if (rawResponse.isSuccessful()) {
                Object body = result.body();
                // Successful bodies skip all error parsing and are handed to apiBase.post inside
                // OooO_2 with 7.
                apiBase.post(new com.google.firebase.components.OooO_2(7, callback, body));
                return;
            }
            int code = rawResponse.code();
            ResponseBody errorBody = result.errorBody();
            okhttp3.Request request = rawResponse.request();
            String encodedPath = request.url().encodedPath();
            String host = request.url().host();
            String authorization = request.header("Authorization");
            TimeSkewSnapshot requestTag = request.tag(TimeSkewSnapshot.class);
            String timestamp = rawResponse.headers().get("X-TIMESTAMP");
            String date = rawResponse.headers().get("Date");
            String bodyText;
            // string() reads the body once; a read failure is logged and leaves the text null.
            if (errorBody != null) {
                try {
                    bodyText = errorBody.string();
                } catch (IOException e) {
                    androidx.camera.core.impl.utils.AndroidLog.error("ApiBase", e);
                    bodyText = null;
                }
            } else {
                bodyText = null;
            }
            androidx.camera.core.impl.utils.AndroidLog.warn("ApiBase", "code: " + code + " body: " + bodyText);
            ErrorResponse errorResponse;
            try {
                // An ErrorResponse without a code is re-read as GenericHttpError, which supplies
                // its status and message. Any exception in these steps gives unknownError with the
                // raw text and HTTP code, e.g. a 502 with a non-JSON body.
                errorResponse = JSON.parseObject(bodyText, ErrorResponse.class);
                if (errorResponse.getCode() == null) {
                    // Fall back to the generic error layout when no code was parsed
                    GenericHttpError genericError = JSON.parseObject(bodyText, GenericHttpError.class);
                    errorResponse = new ErrorResponse();
                    errorResponse.setCode(genericError.getStatus());
                    errorResponse.setMsg(genericError.getMessage());
                }
            } catch (Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.error("ApiBase", "unknown error.", e);
                errorResponse = ErrorResponse.unknownError(bodyText, code);
            }
            ApiBase.handleErrorCode(apiBase, (IResultDataCallback) this.target, errorResponse, this.active, httpUrl, encodedPath, host, authorization, requestTag, timestamp, date, code);
        }
    }

    /**
     * Stores all four fields as given; the casts happen only when a role reads them.
     */
    public o00O0000_2(Object target, int i, Object extra, boolean active) {
        this.type = i;
        this.target = target;
        this.extra = extra;
        this.active = active;
    }

}
