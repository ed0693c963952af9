/*
 * Rejects a promise at most once when a location lookup fails. Taking the AtomicBoolean from the
 * caller lets it be shared with a success callback such as OncePromiseCallback, so whichever runs
 * first wins and the other does nothing.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLocationCallback implements Callback {
    public final GeolocationController owner;
    public final Promise promise;
    public final AtomicBoolean called;

    public OnceLocationCallback(final AtomicBoolean called, final GeolocationController owner, final Promise promise) {
        this.called = called;
        this.owner = owner;
        this.promise = promise;
    }

    @Override
    public final void invoke(Object... args) {
        // compareAndSet flips false to true atomically, so only one invocation, even across
        // threads, reaches the rejection.
        if (this.called.compareAndSet(false, true)) {
            Object first;
            ReadableMap map = null;
            if (args.length == 0) {
                first = null;
            } else {
                first = args[0];
            }

            if (first instanceof ReadableMap) {
                map = (ReadableMap) first;
            }
            // With no arguments, or a first argument that is not a ReadableMap, the fallback
            // applies: invoke() ends in reject("2", "Unable to retrieve location.").
            if (map == null) {
                WritableMap error = Arguments.createMap();
                error.putInt("code", 2);
                error.putString("message", "Unable to retrieve location.");
                map = error;
            }

            GeolocationController.rejectWithError(map, this.promise);
        }

    }
}
