/*
 * Wraps a React Native bridge Promise so that any number of failure reports ends in at most one
 * rejection, always with code 1002.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import com.facebook.react.bridge.Promise;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rejects the wrapped promise at most once.
 */
public final class SafePromiseRejecter {
    public final Promise promise;
    public final AtomicBoolean rejected;

    public SafePromiseRejecter(Promise promise) {
        this.promise = promise;
        this.rejected = new AtomicBoolean(false);
    }

    public final void rejectOnce(String msg) {
        // The atomic compare-and-set lets exactly one caller succeed, even across threads;
        // messages from every later call are dropped.
        if (this.rejected.compareAndSet(false, true)) {
            this.promise.reject("1002", msg);
        }
    }
}
