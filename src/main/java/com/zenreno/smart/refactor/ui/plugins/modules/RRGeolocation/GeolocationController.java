/*
 * Holds the React context and an AndroidLocationManagerImpl as its observer, forwards
 * stopObserving to it, and turns an error map into a promise rejection.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import app.logging.Logger2;

public final class GeolocationController {
    public final ReactApplicationContext context;
    public final BaseGeolocationModule observer;

    public GeolocationController(final ReactApplicationContext context) {
        this.context = context;
        this.observer = (BaseGeolocationModule) (new AndroidLocationManagerImpl(this.context));
    }

    public final void stopObserving() {
        Logger2.info("RRGeolocation", "stopObserving");
        this.observer.stopObserving();
    }

    /**
     * The map's integer code becomes the rejection code string, e.g. 2 becomes "2"; a null message
     * falls back to a fixed text.
     */
    public static void rejectWithError(ReadableMap error, Promise promise) {
        int code = error.getInt("code");
        String message = error.getString("message");
        String errorMessage = message != null ? message : "Unable to retrieve location.";

        promise.reject(String.valueOf(code), errorMessage);
    }
}
