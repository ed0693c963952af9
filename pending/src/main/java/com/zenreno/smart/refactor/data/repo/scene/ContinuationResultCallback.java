/*
 * Bridges three callback styles into one suspended coroutine. A Play services Task completion, a
 * Retrofit call result, and an IResultCallback success or error each end by resuming or cancelling
 * the single CancellableContinuation given at construction. Successes resume with the task result,
 * the response body, or Unit. Failures resume with a Result.Failure wrapping the exception, while
 * SDK errors cancel the continuation with an IoTApiException instead. Each instance should receive
 * only one callback, since a continuation is resumed at most once.
 */
package com.zenreno.smart.refactor.data.repo.scene;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OooOo_2;
import com.google.android.gms.tasks.Task;
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultCallback;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ContinuationResultCallback implements IResultCallback, OnCompleteListener, Callback {

    /**
     * Chooses the switch branch in onError and onSuccess; onComplete, onFailure and onResponse
     * never read it.
     */
    public final int mode;
    public final CancellableContinuation continuation;

    public ContinuationResultCallback(CancellableContinuation cancellableContinuation, int i) {
        this.mode = i;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        // A non-null exception skips both the flag check and the result, and falls through to the
        // failure resume at the end of the method.
        Exception exception = task.getException();
        if (exception == null) {
            // This flag from the concrete task type decides between cancelling with no cause and
            // resuming with the task's result; any other Task implementation makes this cast throw
            // ClassCastException.
            boolean canceled = ((OooOo_2) task).OooO0Oo;
            CancellableContinuation cancellableContinuation = this.continuation;
            if (canceled) {
                cancellableContinuation.cancel(null);
                return;
            } else {
                cancellableContinuation.resumeWith(Result.constructor_impl(task.getResult()));
                return;
            }
        }
        this.continuation.resumeWith(Result.constructor_impl(new Result.Failure(exception)));
    }

    @Override
    public final void onError(String code, String msg) {
        // Both mode branches build the same exception and cancel with it, so mode changes nothing
        // here.
        switch (this.mode) {
            case 0:
                // The SDK's code and msg become the exception's fields under the API error type,
                // and the exception becomes the cancellation cause.
                IoTApiException apiException = new IoTApiException(IoTApiErrorType.API, code, msg, null, 8, null);
                CancellableContinuation cancellableContinuation = this.continuation;
                cancellableContinuation.cancel(apiException);
                return;
            default:
                IoTApiException apiException2 = new IoTApiException(IoTApiErrorType.API, code, msg, null, 8, null);
                CancellableContinuation cancellableContinuation2 = this.continuation;
                cancellableContinuation2.cancel(apiException2);
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // These getClass calls throw NullPointerException on a null argument before anything is
        // resumed.
        call.getClass();
        throwable.getClass();
        this.continuation.resumeWith(Result.constructor_impl(new Result.Failure(throwable)));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        call.getClass();
        // The decision uses the raw HTTP status. A 2xx reply resumes with the body even when it is
        // null (for example a 204 resumes with null), while a 404 resumes with an HttpException
        // carrying that response.
        if (response.raw().isSuccessful()) {
            this.continuation.resumeWith(Result.constructor_impl(response.body()));
        } else {
            this.continuation.resumeWith(Result.constructor_impl(new Result.Failure(new HttpException(response))));
        }
    }

    @Override
    public final void onSuccess() {
        // Both modes resume with Unit, so an SDK success gives the caller no value.
        switch (this.mode) {
            case 0:
                CancellableContinuation cancellableContinuation = this.continuation;
                cancellableContinuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return;
            default:
                CancellableContinuation cancellableContinuation2 = this.continuation;
                cancellableContinuation2.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return;
        }
    }
}
