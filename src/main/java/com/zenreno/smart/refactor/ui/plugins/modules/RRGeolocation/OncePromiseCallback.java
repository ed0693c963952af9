/*
 * Resolves a promise with the first callback argument, or null when there is none, and ignores
 * every call after the first that passes the AtomicBoolean guard.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OncePromiseCallback implements Callback {
    public final Promise promise;
    public final AtomicBoolean called;

    public OncePromiseCallback(final AtomicBoolean called, final Promise promise) {
        this.called = called;
        this.promise = promise;
    }

    @Override
    public final void invoke(Object... args) {
        if (this.called.compareAndSet(false, true)) {
            // Arguments after the first are dropped.
            Object result = args.length == 0 ? null : args[0];

            this.promise.resolve(result);
        }

    }
}
