package com.google.android.gms.internal.fido;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.concurrent.RunnableNode;

/**
 * A handler that holds posted runnables and its message callback only weakly; the strong
 * references live in the chain of RunnableNodes starting at runnables (and in callback), so they last
 * as long as this object and no longer.
 */
public final class WeakHandler {
    /** The underlying Handler; messages and posts go through it. */
    public final androidx.appcompat.app.WeakCallbackHandler handler;
    /** Guards the node chain. */
    public final ReentrantLock lock = new ReentrantLock();
    /** Head of the chain of posted runnables. */
    public final RunnableNode runnables = new RunnableNode(lock, null);
    private final Handler.Callback callback;

    public WeakHandler(Looper looper) {
        this.callback = null;
        this.handler = new androidx.appcompat.app.WeakCallbackHandler(looper);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        this.handler = new androidx.appcompat.app.WeakCallbackHandler(looper, new WeakReference<>(callback));
    }
}
