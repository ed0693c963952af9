/*
 * Turns an SDK data callback into a result for a CancellableContinuation, with the kind field
 * choosing how the data is cast and defaulted. On success a String is passed through unchanged, a
 * null Long becomes 0L and a null list becomes EmptyList.INSTANCE. On error the continuation is
 * cancelled with an IoTApiException carrying the API code and message.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultDataCallback;

import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;

import app.logging.Logger2;

public final class SuspendDataCallback<T> implements IResultDataCallback<T> {
    // Selects the result type: 0 = String, 1 = Long, any other value = List
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public SuspendDataCallback(kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onError(String code, String message) {

        // Every kind cancels the continuation the same way; kind 0 alone also writes a log line,
        // in which the duid appears as the literal text null.
        switch (this.kind) {
            case 0:
                Logger2.log("DeviceRepository", "getDeviceShadow failed for duid[null] code[" + code + "] message[" + message + "]");
                continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
                return;
            case 1:
                this.continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
                return;
            case 2:
                this.continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
                return;
            case 3:
                this.continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
                return;
            case 4:
                this.continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
                return;
            default:
                this.continuation.cancel(new IoTApiException(IoTApiErrorType.API, code, message, null));
        }
    }

    @Override
    public final void onSuccess(Object data) {

        switch (this.kind) {
            case 0:
                // A null String is passed on as null, since kind 0 has no default value.
                this.continuation.resumeWith((String) data);
                return;
            case 1:
                // For example, kind 1 with data null resumes with 0L, and with data 42L it resumes
                // with 42L.
                this.continuation.resumeWith(((Long) data) != null ? (Long) data : 0L);
                return;
            case 2:
                // A null list is replaced by EmptyList.INSTANCE, so kind 3 with data null, for
                // example, resumes with an empty list rather than null.
                List list = (List) data;
                this.continuation.resumeWith(list == null ? EmptyList.INSTANCE : list);
                return;
            case 3:
                List list2 = (List) data;
                this.continuation.resumeWith(list2 == null ? EmptyList.INSTANCE : list2);
                return;
            case 4:
                List list3 = (List) data;
                this.continuation.resumeWith(list3 == null ? EmptyList.INSTANCE : list3);
                return;
            default:
                List list4 = (List) data;
                this.continuation.resumeWith(list4 == null ? EmptyList.INSTANCE : list4);
        }
    }
}
