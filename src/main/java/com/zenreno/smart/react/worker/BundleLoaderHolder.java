package com.zenreno.smart.react.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One worker React context: the catalyst instance that runs the worker bundle, the lifecycle
 * listeners it serves, and a handler thread of its own for context setup.
 */
public final class BundleLoaderHolder {
    public final Context context;
    public DevSupportManager devSupportManager;
    public HermesCatalystInstance catalystInstance;
    public final CopyOnWriteArraySet<LifecycleEventListener> listeners = new CopyOnWriteArraySet<>();
    public final Handler handler;

    public BundleLoaderHolder(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("worker_context");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        this.listeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Listener failures go to the dev support manager when one is attached; without it they are
     * rethrown.
     */
    public void handleException(Exception e) {
        DevSupportManager manager = this.devSupportManager;
        if (manager == null) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
        manager.handleException(e);
    }
}
