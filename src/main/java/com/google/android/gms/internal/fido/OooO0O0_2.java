package com.google.android.gms.internal.fido;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.concurrent.RunnableNode;

/**
 * A handler that holds posted runnables and its message callback only weakly; the strong
 * references live in the chain of RunnableNodes starting at ooOO (and in callback), so they last
 * as long as this object and no longer.
 */
public final class OooO0O0_2 {
    /** The underlying Handler; messages and posts go through it. */
    public final androidx.appcompat.app.OooO_2 o0OoOo0_3;
    /** Guards the node chain. */
    public final ReentrantLock o00O0O = new ReentrantLock();
    /** Head of the chain of posted runnables. */
    public final RunnableNode ooOO = new RunnableNode(o00O0O, null);
    private final Handler.Callback callback;

    public OooO0O0_2(Looper looper) {
        this.callback = null;
        this.o0OoOo0_3 = new androidx.appcompat.app.OooO_2(looper);
    }

    public OooO0O0_2(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        this.o0OoOo0_3 = new androidx.appcompat.app.OooO_2(looper, new WeakReference<>(callback));
    }
}
