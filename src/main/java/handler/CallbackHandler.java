/*
 * Wraps an Android Handler on the main looper, so messages sent from any thread reach the given
 * callback on the UI thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/** A main-thread handler whose messages go to the owner's callback. */
public final class CallbackHandler {
    public final Handler handler;

    public CallbackHandler(Handler.Callback callback) {
        // Taking the main looper explicitly lets this be built on a background thread that has no
        // looper of its own.
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
