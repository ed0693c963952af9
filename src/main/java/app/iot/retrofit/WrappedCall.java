/*
 * Wraps a Retrofit Call so results reach the caller only through enqueue, with the callback
 * wrapped according to mode. cancel, isCanceled, request, isExecuted and timeout forward to the
 * delegate in the same way in every mode. clone maps mode 0 to 0, 1 to 1 and anything else to 2,
 * and carries responseType and isBodyOnly to the new call. The two static helpers react to
 * login-related errors by invalidating the session or asking the SDK for a new login.
 */
package app.iot.retrofit;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.network.retrofit.IoTApiError;
import com.zenreno.internal.common.network.retrofit.LoginErrorSet;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WrappedCall implements Call {
    /**
     * The underlying Retrofit call; it holds execution state and cancellation.
     */
    public final Call delegate;
    public final Type responseType;
    /**
     * Chooses the callback wrapper in enqueue and the mode given to clones; values other than 0
     * and 1 behave as 2.
     */
    public final int mode;
    public final boolean isBodyOnly;

    public WrappedCall(Call delegate, Type responseType,
                       boolean isBodyOnly, int mode) {
        this.delegate = delegate;
        this.responseType = responseType;
        this.isBodyOnly = isBodyOnly;
        this.mode = mode;
    }

    /**
     * Codes 2010 and 2011 invalidate the session through SdkUtils, and other codes do nothing; url
     * must be non-null even though it is only logged.
     */
    public static void handleNeedLoginCode(int code, String url) {
        Objects.requireNonNull(url);
        if (code == 2011 || code == 2010) {
            AndroidLog.error("NetworkResponseCall",
                    "handleErrorCode needLogin code is " + code + " url " + url);
            SdkUtils.invalidateSession();
        }
    }

    /**
     * Calls RRHomeSdk.needLogin only when the error code is "auth.err" and its message is in a
     * newly built LoginErrorSet; any other error is ignored.
     */
    public static void handleAuthError(IoTApiError error, String url) {
        Objects.requireNonNull(url);
        if ("auth.err".equals(error.getCode())) {
            if (new LoginErrorSet().contains((Object) error.getMsg())) {
                final String tag = "IoTNetworkResponseCall";
                AndroidLog.error(tag, "handleErrorCode needLogin url " + url);
                RRHomeSdk.needLogin();
            }
        }
    }

    /**
     * Clones the delegate so the new call can run again, and always returns a mode-0 wrapper.
     */
    public WrappedCall copy() {
        final Call clone = Objects.requireNonNull(delegate.clone());
        return new WrappedCall(clone, responseType, isBodyOnly, 0);
    }

    @Override
    public void cancel() {
        switch (mode) {
            case 0:
                delegate.cancel();
                return;
            case 1:
                delegate.cancel();
                return;
            default:
                delegate.cancel();
                return;
        }
    }

    @Override
    public boolean isCanceled() {
        switch (mode) {
            case 0:
                return delegate.isCanceled();
            case 1:
                return delegate.isCanceled();
            default:
                return delegate.isCanceled();
        }
    }

    @NonNull
    @Override
    public Request request() {
        switch (mode) {
            case 0:
                return Objects.requireNonNull(delegate.request());
            case 1:
                return Objects.requireNonNull(delegate.request());
            default:
                return Objects.requireNonNull(delegate.request());
        }
    }

    @NonNull
    @Override
    public Call clone() {
        // The default branch pins the clone to mode 2, so a call in mode 7 clones into mode 2.
        switch (mode) {
            case 0:
                return copy();
            case 1: {
                final Call clone = Objects.requireNonNull(delegate.clone());
                return new WrappedCall(clone, responseType, isBodyOnly, 1);
            }
            default: {
                final Call clone = Objects.requireNonNull(delegate.clone());
                return new WrappedCall(clone, responseType, isBodyOnly, 2);
            }
        }
    }

    @Override
    public final void enqueue(@NonNull Callback callback) {
        // Mode 0 and the default both use MultiModeDispatcher, but pass the two references in
        // opposite order with different numeric arguments; mode 1 uses ApiWrapperCallback. The
        // delegate receives only the wrapper, not the caller's callback.
        switch (mode) {
            case 0: {
                final MultiModeDispatcher multiModeDispatcher = new MultiModeDispatcher(this, 18,
                        callback, false);
                delegate.enqueue(multiModeDispatcher);
                return;
            }
            case 1: {
                final ApiWrapperCallback dispatcher = new ApiWrapperCallback(this, callback);
                delegate.enqueue(dispatcher);
                return;
            }
            default: {
                final MultiModeDispatcher multiModeDispatcher = new MultiModeDispatcher(callback,
                        23, this, false);
                delegate.enqueue(multiModeDispatcher);
                return;
            }
        }
    }

    /**
     * Any synchronous use fails with UnsupportedOperationException before the delegate is touched,
     * so the delegate stays unexecuted.
     */
    @NonNull
    @Override
    public Response execute() {
        // Results are converted only on the enqueue path.
        throw new UnsupportedOperationException("WrappedCall does not support execute");
    }

    @Override
    public boolean isExecuted() {
        // Reflects the delegate, so it becomes true once enqueue has handed the delegate its
        // wrapper callback.
        return delegate.isExecuted();
    }

    @NonNull
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
