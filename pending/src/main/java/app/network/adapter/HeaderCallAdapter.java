/*
 * Serves as a Retrofit CallAdapter whose untyped payload field plays two roles: a list of "key:
 * value" strings for the add methods, or an Executor for adapt. responseType is read as a Type by
 * responseType() and as a String by logResponseType.
 */
package app.network.adapter;

import decrypt.SecretDecryptUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.OooOO0O_2;

public final class HeaderCallAdapter implements CallAdapter {
    public Object responseType;
    public Object payload;

    /**
     * Appends value under key as one "key: value" string and returns this for chaining; payload
     * must hold an ArrayList here.
     */
    public HeaderCallAdapter addIntEntry(int value, String key) {
        ArrayList arrayList = (ArrayList) this.payload;
        String valueOf = String.valueOf(value);
        arrayList.add(key + ": " + valueOf);
        return this;
    }

    public HeaderCallAdapter addObjectEntry(Object value, String key) {
        ArrayList arrayList = (ArrayList) this.payload;
        String valueOf = String.valueOf(value);
        arrayList.add(key + ": " + valueOf);
        return this;
    }

    public void logResponseType() {
        // Concatenating with "" turns a null responseType into "null" instead of failing.
        SecretDecryptUtils.beginTrace("" + (String) this.responseType);
    }

    @Override
    public Type responseType() {
        return (Type) this.responseType;
    }

    // Wraps the call so callbacks run on the executor, if one is set.
    @Override
    public Object adapt(Call call) {
        Executor executor = (Executor) this.payload;
        if (executor == null) {
            return call;
        }
        return new OooOO0O_2(executor, call);
    }
}
