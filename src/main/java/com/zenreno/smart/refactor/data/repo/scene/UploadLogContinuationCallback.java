/*
 * Resolves one waiting coroutine from whichever of three callback interfaces fires: SDK success or
 * error, log-upload success or failure, or Retrofit response or failure. Successes resume with
 * Unit, with the string from onSuccess(String), or with the raw Retrofit Response object itself,
 * whose status is not checked. Failures resume with a failed Result, except the SDK error, which
 * cancels with an IoTApiException.
 */
package com.zenreno.smart.refactor.data.repo.scene;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.log.util.LogUploadUtil;
import com.zenreno.smart.refactor.ui.plugins.modules.UploadLogException;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadLogContinuationCallback implements IResultCallback, LogUploadUtil.LogUploadCallback, Callback {

    public final CancellableContinuation continuation;

    public UploadLogContinuationCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(String str, String str2) {
        // Uses the four-argument IoTApiException constructor, carrying the SDK's code and message
        // as the cancellation cause.
        Exception iOTApiException = new IoTApiException(IoTApiErrorType.API, str, str2, null);
        this.continuation.cancel(iOTApiException);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        call.getClass();
        th.getClass();
        // createFailure wraps the throwable, so resumeWith makes the awaiting coroutine throw it.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(th));
    }

    @Override
    public final void onResponse(Call call, Response it) {
        call.getClass();
        // Any HTTP status, including 404 or 500, reaches the caller as the Response object, so the
        // caller has to inspect it.
        this.continuation.resumeWith(it);
    }

    @Override
    public final void onSuccess() {
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public final void onError3(int errorType) {
        // errorType and the prefix go to that helper to build the message. The UploadLogException
        // type keeps upload failures distinct from the IoTApiException raised by onError.
        Exception exc = new UploadLogException(androidx.camera.camera2.internal.OooOO0O_2.OooO0o(errorType,
                "upload fail "));
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(exc));
    }

    @Override
    public final void onSuccess(String str) {
        CancellableContinuation cancellableContinuation = this.continuation;
        // Only resume while the caller is still waiting.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(str);
        }
    }
}
