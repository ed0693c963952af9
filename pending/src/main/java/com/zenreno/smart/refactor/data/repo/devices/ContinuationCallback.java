/*
 * Adapts two callback styles, a Retrofit Callback and an SDK IResultDataCallback, onto one
 * CancellableContinuation and resumes it when a result or failure arrives. The int $kind is fixed
 * at construction and selects how each callback's payload becomes a Result. On the Retrofit side,
 * kinds 0 and 1 differ on whether a null body is an error. On the SDK side, kinds 0 to 2 cast
 * scalar results and every other kind goes through deliverList. Every SDK error becomes an
 * IoTApiException.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.camera.core.impl.utils.executor.OooOOO0_2;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultDataCallback;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.o0000OO0_2;
import retrofit2.oo000o_2;

public final class ContinuationCallback implements IResultDataCallback, Callback {
    /**
     * Chooses the branch in every callback method; a value that matches no case falls to that
     * switch's default branch.
     */
    public final int $kind;
    public final CancellableContinuation continuation;

    public ContinuationCallback(kotlinx.coroutines.OooOOOO_2 continuation, int kind) {
        this.$kind = kind;
        this.continuation = continuation;
    }

    /**
     * Retrofit failure path: for every kind, the continuation is resumed with a Result built from
     * the throwable, so nothing here depends on $kind.
     */
    @Override
    public void OooO00o(Call call, Throwable e) {
        switch (this.$kind) {
            case 0:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(e, "t");
                this.continuation.resumeWith(Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(e)));
                return;
            case 1:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(e, "t");
                this.continuation.resumeWith(Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(e)));
                return;
            default:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(e, "t");
                this.continuation.resumeWith(Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(e)));
                return;
        }
    }

    @Override
    public void OooO0O0(Call call, o0000OO0_2 response) {
        Object obj;
        // Kind 0 treats a successful response without a body as an error, and kind 1 passes a
        // possibly null body through. Any other kind resumes with the raw response object,
        // whatever its HTTP status.
        switch (this.$kind) {
            case 0:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(response, "response");
                // A response that is not successful, such as status 404, skips body handling and
                // becomes an HttpException wrapping the response.
                if (response.OooO00o.isSuccessful()) {
                    Object body = response.OooO0O0;
                    if (body == null) {
                        // The request tag of type oo000o_2 supplies the invoked Method, which is
                        // used only to name the endpoint in the error message.
                        Object tag = call.request().tag(oo000o_2.class);
                        // Without that tag no message can be built, so the exception is thrown out
                        // of this callback and the continuation is not resumed.
                        if (tag == null) {
                            KotlinNullPointerException e = new KotlinNullPointerException();
                            OooOOO0_2.Oooo0oo(OooOOO0_2.class.getName(), e);
                            throw e;
                        }
                        Method method = ((oo000o_2) tag).OooO00o;
                        OooOOO0_2.OooOO0O(method, "method");
                        Class<?> declaringClass = method.getDeclaringClass();
                        OooOOO0_2.OooOO0O(declaringClass, "method.declaringClass");
                        // For a method fetch declared in class Api, the text reads "Response from
                        // Api.fetch was null but response body type was declared as non-null".
                        String message = "Response from "
                                + declaringClass.getName()
                                + '.'
                                + method.getName()
                                + " was null but response body type was declared as non-null";
                        obj = Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(new KotlinNullPointerException(message)));
                    } else {
                        obj = Result.constructor_impl(body);
                    }
                } else {
                    obj = Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(new HttpException(response)));
                }
                this.continuation.resumeWith(obj);
                break;
            case 1:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(response, "response");
                if (response.OooO00o.isSuccessful()) {
                    obj = Result.constructor_impl(response.OooO0O0);
                } else {
                    obj = Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(new HttpException(response)));
                }
                this.continuation.resumeWith(obj);
                break;
            default:
                OooOOO0_2.OooOOo(call, "call");
                OooOOO0_2.OooOOo(response, "response");
                // Hands back the response itself and leaves status and body checks to the resumed
                // code.
                this.continuation.resumeWith(Result.constructor_impl(response));
                break;
        }
    }

    /**
     * SDK error path: every kind, including any value outside 0 to 5, resumes the continuation
     * through OooOO0 with an API-typed IoTApiException carrying the code and the error text.
     */
    @Override
    public void onError(String code, String error) {
        switch (this.$kind) {
            case 0:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            case 1:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            case 2:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            case 3:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            case 4:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            case 5:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
                return;
            default:
                this.continuation.OooOO0(
                        new IoTApiException(IoTApiErrorType.API, code, error, null, 8, null));
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.$kind) {
            case 0:
                // Kinds 0 and 1 expect a String; a non-null result of any other type throws
                // ClassCastException at this cast.
                this.continuation.resumeWith(Result.constructor_impl((String) result));
                return;
            case 1:
                this.continuation.resumeWith(Result.constructor_impl((String) result));
                return;
            case 2:
                Long value = (Long) result;
                // Kind 2 expects a Long and maps a null result to 0, so the caller never receives
                // null.
                this.continuation.resumeWith(Result.constructor_impl(value != null ? value.longValue() : 0L));
                return;
            default:
                // Every other kind must receive a List or null; any other type fails this cast.
                deliverList((List) result);
        }
    }

    /**
     * Resumes with the list and substitutes Kotlin's shared empty list for null, so the caller
     * always gets a list; every kind behaves the same here.
     */
    public void deliverList(List<?> data) {
        switch (this.$kind) {
            case 3:
                this.continuation.resumeWith(Result.constructor_impl(data == null ? EmptyList.INSTANCE : data));
                return;
            case 4:
                this.continuation.resumeWith(Result.constructor_impl(data == null ? EmptyList.INSTANCE : data));
                return;
            case 5:
                this.continuation.resumeWith(Result.constructor_impl(data == null ? EmptyList.INSTANCE : data));
                return;
            default:
                this.continuation.resumeWith(Result.constructor_impl(data == null ? EmptyList.INSTANCE : data));
                return;
        }
    }
}
