/*
 * Decodes a finished byte stream as UTF-8 text and passes it to a React Native callback, with true
 * on success or false when there is no stream or decoding fails.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class ByteStreamStringCallback implements PluginSDKModule.Future {
    public final Callback callback;

    public ByteStreamStringCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(OutputStream outputStream) {
        try {
            ByteArrayOutputStream outputStream2 = (ByteArrayOutputStream) outputStream;
            Callback callback = this.callback;
            if (outputStream2 == null) {
                callback.invoke(Boolean.FALSE, "");
                return;
            }
            try {
                String outputString = outputStream2.toString("utf-8");
                callback.invoke(Boolean.TRUE, outputString);
            } catch (Exception unused) {
                // The two failure paths differ in arity: a null stream sends false with an empty
                // string, while a decoding exception sends false alone.
                callback.invoke(Boolean.FALSE);
            } finally {
                // Closing sits in finally, so it runs after either the success or the failure
                // callback.
                outputStream2.close();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
