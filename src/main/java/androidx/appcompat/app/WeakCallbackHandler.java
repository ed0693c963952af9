package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The Handler inside a weak handler: messages go to the callback only while something else still
 * holds it, so a posted message never keeps its owner alive.
 */
public final class WeakCallbackHandler extends Handler {
    private final WeakReference<Handler.Callback> callback;

    public WeakCallbackHandler(Looper looper) {
        super(looper);
        this.callback = null;
    }

    public WeakCallbackHandler(Looper looper, WeakReference<Handler.Callback> callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback == null) {
            return;
        }
        Handler.Callback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
