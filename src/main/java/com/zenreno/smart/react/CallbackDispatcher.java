/*
 * Fans SDK result callbacks out in one of two modes chosen by kind. In kind 0, each onError or
 * onSuccess call is forwarded to every callback that the BlobCallbackHolder's registry returns
 * from registeredValues. Each forwarding is wrapped so that a throw becomes a Kotlin Result
 * failure, whose message is logged before the loop moves on to the next callback. Any other kind
 * logs the call, and the two-argument onSuccess also passes the blob to the
 * RROmniDeviceTurboModule when the device id is not blank.
 */
package com.zenreno.smart.react;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Result callback selected by {@code kind}: kind 0 forwards every result to all callbacks of a
 * {@link BlobCallbackHolder}; other kinds log results for a {@link RROmniDeviceTurboModule} and
 * pass non-blank blob updates on to it.
 */
public final class CallbackDispatcher<T> implements IResultDataCallback<T> {

    /**
     * 0 selects fan-out to a BlobCallbackHolder; any other value casts target to
     * RROmniDeviceTurboModule.
     */
    public final int kind;

    /** The {@link BlobCallbackHolder} (kind 0) or the {@link RROmniDeviceTurboModule}. */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        switch (this.kind) {
            case 0:
                BlobCallbackHolder holder = (BlobCallbackHolder) this.target;
                // Iterates the list returned by registeredValues; a callback that throws does not
                // stop later callbacks from being called.
                for (IResultDataCallback callback : (List<IResultDataCallback>) holder.callbacks.registeredValues()) {
                    Object result;
                    try {
                        callback.onError(errorCode, errorMsg);
                        result = (Unit.INSTANCE);
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    // The exception is unwrapped only when the try block failed; a normal call
                    // leaves Unit, so failure stays null and nothing is logged.
                    Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                    if (failure != null) {
                        GeneralUtils.logMessage("Blob callback failed: ", failure.getMessage(), "RpcBlobCallbackRegistry");
                    }
                }
                return;
            default:
                ExecutorService service = CryptoExecutor.executor;
                // A null code or message is printed as empty text; for example, code "E1" with a
                // null message logs "onError [E1] ".
                CryptoExecutor.log("RROmniDeviceTurboModule", "onError [" + (errorCode == null ? "" : errorCode) + "] " + (errorMsg == null ? "" : errorMsg));
        }
    }

    @Override
    public void onSuccess(String duid, T payload) {
        switch (this.kind) {
            case 0:
                // The payload is cast to String before the loop, so a non-String payload throws
                // ClassCastException here, outside the per-callback guard.
                String blobData = (String) payload;
                BlobCallbackHolder holder = (BlobCallbackHolder) this.target;
                for (IResultDataCallback callback : (List<IResultDataCallback>) holder.callbacks.registeredValues()) {
                    Object result;
                    try {
                        callback.onSuccess(duid, blobData);
                        result = (Unit.INSTANCE);
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                    if (failure != null) {
                        GeneralUtils.logMessage("Blob callback failed: ", failure.getMessage(), "RpcBlobCallbackRegistry");
                    }
                }
                return;
            default:
                String blob = (String) payload;
                ExecutorService service = CryptoExecutor.executor;
                // Logs the blob length rather than its contents, with null counted as 0; for
                // example, duid "d1" with blob "abc" logs "onSuccess [d1][3]".
                CryptoExecutor.log("RROmniDeviceTurboModule",
                        "onSuccess [" + duid + "][" + (blob != null ? blob.length() : 0) + "]");

                // A null, empty or whitespace-only duid ends here, so the module gets no update
                // without a device id; the blob itself may still be null.
                if (duid == null || StringsKt.isBlank(duid)) {
                    return;
                }
                ((RROmniDeviceTurboModule) this.target).emitDeviceBlobUpdate(duid, blob);
        }
    }

    @Override
    public void onSuccess(T data) {
        switch (this.kind) {
            case 0:
                String blob = (String) data;
                BlobCallbackHolder holder = (BlobCallbackHolder) this.target;
                // Same guarded fan-out as the other methods, but calling the one-argument
                // onSuccess on each registered callback.
                for (IResultDataCallback callback : (List<IResultDataCallback>) holder.callbacks.registeredValues()) {
                    Object result;
                    try {
                        callback.onSuccess(blob);
                        result = (Unit.INSTANCE);
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                    if (failure != null) {
                        GeneralUtils.logMessage("Blob callback failed: ", failure.getMessage(), "RpcBlobCallbackRegistry");
                    }
                }
                return;
            default:
                // This overload carries no device id, so for the module kind it only logs and
                // forwards nothing.
                CryptoExecutor.log("RROmniDeviceTurboModule", "onSuccess called");
        }
    }
}
