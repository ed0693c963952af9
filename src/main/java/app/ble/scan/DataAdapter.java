/*
 * Serves as either a Retrofit CallAdapter or a Converter. target holds the response Type in the
 * adapter role and a delegate Converter in the converter role, so each instance must be built with
 * the matching kind of object. adapt starts the call asynchronously and hands back a
 * CallCompletableFuture. convert wraps the delegate's result in an Optional.
 */
package app.ble.scan;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;

import app.iot.retrofit.CallCompletableFuture;

import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class DataAdapter implements CallAdapter, Converter {
    // Selects which of the implemented roles this instance serves.
    public final int type;
    public Object target;

    public DataAdapter(Object obj, int type) {
        this.type = type;
        target = obj;
    }

    @Override
    public Type responseType() {
        return (Type) target;
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        CallCompletableFuture future = new CallCompletableFuture(call);
        // The future doubles as the enqueue Callback, so the request starts here and its outcome
        // reaches the caller through the returned future.
        call.enqueue(future);
        return future;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        // A null result from the delegate becomes Optional.empty; a target that is not a Converter
        // fails here with ClassCastException.
        return Optional.ofNullable(((Converter) target).convert(((ResponseBody) obj)));
    }
}
