package com.zenreno.smart.react;

import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64ResultFuture implements PluginSDKModule.Future {
    public final Callback callback;

    /**
     * @param callback The {@link Callback} that will be invoked when a response for the future is
     *     set.
     */
    public Base64ResultFuture(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void complete(OutputStream s) {
        // The stream must be a ByteArrayOutputStream or null; any other type throws
        // ClassCastException.
        ByteArrayOutputStream os = (ByteArrayOutputStream) s;
        // A null stream reports failure as a single false argument.
        if (os == null) {
            callback.invoke(false);
            return;
        }

        // Encoded before closing, with NO_WRAP so the string has no line breaks.
        final String byteArr = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);

        try {
            os.close();
        } catch (IOException e) {
            throw Base64ResultFuture.<RuntimeException>rethrow(e);
        }

        callback.invoke(true, byteArr);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
