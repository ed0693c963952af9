/*
 * Delivers a completed output stream to a React Native callback as a UTF-8 string. The callback
 * gets true and the text on success, false and an empty string when no stream arrived, and a bare
 * false if decoding or the success call throws. The stream is then closed, and a failure to close
 * is rethrown unchecked.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StreamResultFuture implements PluginSDKModule.Future {
    public final Callback callback;

    public StreamResultFuture(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void complete(OutputStream outputStream) {
        // Any non-null stream that is not a ByteArrayOutputStream throws ClassCastException before
        // the callback runs.
        ByteArrayOutputStream stream = (ByteArrayOutputStream)outputStream;
        if (stream == null) {
            this.callback.invoke(false, "");

            return;
        }
        String result;
        try {
            result = stream.toString("utf-8");
            this.callback.invoke(true, result);
        } catch (Exception e) {
            // This also catches an exception thrown by the success invoke, so the callback can
            // then run a second time with false.
            this.callback.invoke(false);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
