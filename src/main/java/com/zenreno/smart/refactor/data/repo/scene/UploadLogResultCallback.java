/*
 * Completes one waiting coroutine from SDK or log-upload callbacks. SDK success resumes with Unit,
 * and log-upload success resumes with the reported string, which is dropped if the continuation is
 * no longer active. An SDK error cancels with an IoTApiException, while an upload error code
 * resumes with an UploadLogException failure, so the two error paths differ as cancellation versus
 * a failed result.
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

public final class UploadLogResultCallback implements IResultCallback, LogUploadUtil.LogUploadCallback {

    public final CancellableContinuation continuation;

    public UploadLogResultCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(String str, String str2) {
        // The SDK's code and message become the fields of the API-typed exception used as the
        // cancellation cause.
        Exception iOTApiException = new IoTApiException(IoTApiErrorType.API, str, str2, null);
        this.continuation.cancel(iOTApiException);
    }

    @Override
    public final void onSuccess() {
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public final void onError3(int errorType) {
        Exception exc = new UploadLogException(androidx.camera.camera2.internal.OooOO0O_2.OooO0o(errorType,
                "upload fail "));
        // The numeric errorType goes with the prefix to that helper to form the message, and the
        // failure is then thrown in the awaiting coroutine.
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
