/*
 * Adapts Retrofit call results and IResultCallback outcomes into one awaiting coroutine through
 * the CancellableContinuation it holds. A successful HTTP response with no body is turned into a
 * KotlinNullPointerException that names the service interface and method. Transport failures and
 * non-2xx statuses resume with a failure. SDK success resumes with Unit, and an SDK error cancels
 * the continuation with an IoTApiException.
 */
package com.zenreno.smart.refactor.data.repo.scene;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultCallback;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

public final class ResponseContinuationCallback implements IResultCallback, Callback {

    public final CancellableContinuation continuation;

    public ResponseContinuationCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(String str, String str2) {
        // The SDK's two strings become the code and message of an API-typed exception used as the
        // cancellation cause.
        Exception iOTApiException = new IoTApiException(IoTApiErrorType.API, str, str2, null, 8, null);
        this.continuation.cancel(iOTApiException);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A null call or throwable throws NullPointerException here, so the continuation is left
        // untouched.
        call.getClass();
        th.getClass();
        this.continuation.resumeWith(Result.constructor_impl(new Result.Failure(th)));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        call.getClass();
        if (response.raw().isSuccessful()) {
            // A 204 reply, for which Retrofit yields no body, leaves obj null and takes the error
            // branch below.
            Object obj = response.body();
            CancellableContinuation cancellableContinuation = this.continuation;
            if (obj == null) {
                // The Invocation tag Retrofit attaches to service requests supplies the interface
                // and method names for the message; if the tag is absent, invocation is null and
                // this line throws.
                Invocation invocation = (Invocation) call.request().tag(Invocation.class);
                cancellableContinuation.resumeWith(Result.constructor_impl(new Result.Failure(new KotlinNullPointerException("Response from " + invocation.service().getName() + '.' + invocation.method().getName() + " was null but response body type was declared as non-null"))));
                return;
            }
            cancellableContinuation.resumeWith(Result.constructor_impl(obj));
            return;
        }
        // Non-2xx statuses, such as 401 or 500, resume with an HttpException that keeps the full
        // response.
        this.continuation.resumeWith(Result.constructor_impl(new Result.Failure(new HttpException(response))));
    }

    @Override
    public final void onSuccess() {
        this.continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
