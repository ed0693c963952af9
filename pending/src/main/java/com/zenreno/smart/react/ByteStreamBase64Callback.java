/*
 * Receives a finished byte stream and reports it to a React Native callback: false alone when no
 * stream arrived, or true plus the bytes as Base64 text.
 */
package com.zenreno.smart.react;

import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class ByteStreamBase64Callback implements PluginSDKModule.Future {
    public final Callback callback;

    public ByteStreamBase64Callback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(OutputStream outputStream) {
        try {
            ByteArrayOutputStream outputStream2 = (ByteArrayOutputStream) outputStream;
            Callback callback = this.callback;
            if (outputStream2 == null) {
                callback.invoke(Boolean.FALSE);
                return;
            }
            // Flag 2 is Base64.NO_WRAP, so the encoded text contains no line breaks.
            String encodeToString = Base64.encodeToString(outputStream2.toByteArray(), 2);
            outputStream2.close();
            callback.invoke(Boolean.TRUE, encodeToString);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
