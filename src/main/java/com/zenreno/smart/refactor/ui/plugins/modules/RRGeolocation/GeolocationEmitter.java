/*
 * Static helpers that log geolocation errors and send them to JavaScript as geolocationError
 * device events, and report errors to TrackHelper.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;
import com.zenreno.smart.sdk.track.TrackHelper;

import kotlin.text.StringsKt;

import app.logging.Logger2;

public abstract class GeolocationEmitter {
    public static final void emitErrorEvent(ReactApplicationContext context, WritableMap error) {
        context.getClass();

        Logger2.error("RRGeolocation", "emit geolocation error code=" + error.getInt("code") + " message=" + error.getString("message"));
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("geolocationError", error);
    }

    public static final void trackError(AppEventErrorTypes error, String message) {
        error.getClass();
        // Messages are cut to their first 100 characters before reporting; shorter ones pass
        // unchanged.
        TrackHelper.reportError(error, StringsKt.take(message, 100));
    }
}
