/*
 * Adapts several result-callback interfaces to one CancellableContinuation, so a suspended caller
 * resumes from whichever callback fires. Error callbacks either cancel the continuation with an
 * IoTApiException or resume it with a failure. Success callbacks resume it with a String or with
 * Unit. onMlSuccess Base64-decodes and decrypts its payload before resuming with the text.
 */
package com.zenreno.smart.refactor.data.repo.ap;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.log.util.LogUploadUtil;
import com.zenreno.smart.sdk.api.IDeviceMLCallback;
import com.zenreno.smart.utils.AppUiUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import kotlin.Result;
import kotlin.Unit;

import app.logging.Logger2;

public final class AddDeviceBindCallback implements IDeviceMLCallback, IResultCallback, LogUploadUtil.LogUploadCallback {
    /**
     * Shared by every callback method; only onSuccess(String) checks isActive before resuming.
     */
    public final kotlinx.coroutines.CancellableContinuation $continuation;

    public AddDeviceBindCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public void onError2(int i, String str) {
        Logger2.logError("AddDeviceBindRepository", "oops ml api error");
        kotlinx.coroutines.CancellableContinuation continuation = this.$continuation;
        // The numeric code becomes a string, so code 404 is carried as "404". Cancelling ends the
        // caller with this exception as the cause.
        IoTApiException ioTApiException = new IoTApiException(IoTApiErrorType.API, String.valueOf(i), str, null);
        continuation.cancel(ioTApiException);
    }

    @Override
    public void onError3(int i) {
        // Unlike the other error paths, this resumes with a failure instead of cancelling, and
        // keeps only the code as the message.
        Exception exception = new Exception(String.valueOf(i));
        this.$continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        kotlinx.coroutines.CancellableContinuation continuation = this.$continuation;
        IoTApiException ioTApiException = new IoTApiException(IoTApiErrorType.API, errorCode, errorMsg, null);
        continuation.cancel(ioTApiException);
    }

    public void onMlSuccess(Object result) {
        // The cast sits before any try, so a non-String result throws out of this method without
        // resuming.
        String str = (String) result;
        String decrypted = "";
        // A null or empty payload skips decoding and resumes with "".
        if (str != null && str.length() != 0) {
            try {
                try {
                    if (!"".equals(str)) {
                        byte[] bytes = AppUiUtils.decryptAndUnzip("YOUR_16_BYTE_KEY", Base642.decode(str));
                        // Null or empty output leaves the result as "".
                        if (bytes != null && bytes.length > 0) {
                            decrypted = new String(bytes, StandardCharsets.UTF_8);
                        }
                    }
                } catch (Exception e) {
                    // a payload that fails to decrypt resumes the caller with that failure
                    this.$continuation.resumeWith(kotlin.ResultKt.createFailure(e));
                    // Returning here keeps the resume below from running a second time.
                    return;
                }
                // This is logged only when decryption did not fail, because the inner catch
                // returns on that failure.
                Logger2.logInfo("AddDeviceBindRepository", "ml is ok");
            } catch (Exception e2) {
                // Only exceptions from the info log or from the failure resume reach this catch.
                // They are logged, and execution falls through to the resume below.
                GeneralUtils.logMessage("oops ml offline: ", e2.getMessage(), "AddDeviceBindRepository");
            }
        }
        // This runs on every path past the cast except a decryption failure, so the caller gets
        // a String, possibly empty.
        this.$continuation.resumeWith(decrypted);
    }

    @Override
    public void onSuccess(String result) {
        kotlinx.coroutines.CancellableContinuation continuation = this.$continuation;
        // A continuation that is already cancelled or completed is left untouched.
        if (continuation.isActive()) {
            continuation.resumeWith(result);
        }
    }

    @Override
    public void onSuccess() {
        this.$continuation.resumeWith(Unit.INSTANCE);
    }
}
