/*
 * Base for location providers exposed to React Native: subclasses implement one-shot lookup and
 * continuous observation, and this class supplies the React context, a main-looper Handler, a
 * lifecycle listener slot and shared helpers. emitError wraps a code and message in a map and
 * sends it through GeolocationEmitter as an event. locationToMap turns an Android Location into
 * the JS-facing shape with coords, timestamp, optional extras and a mocked flag. hasValidAccuracy
 * lets callers filter out fixes with unusable accuracy.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public abstract class BaseGeolocationModule {
    public final ReactApplicationContext context;
    public final Handler mainHandler;
    /**
     * HostLifecycleListener.onHostDestroy sets this back to null and unregisters it from the
     * context before stopping observation.
     */
    public HostLifecycleListener lifecycleListener;

    public BaseGeolocationModule(final ReactApplicationContext context) {
        this.context = context;
        // Bound to the main looper, so tasks posted here run on the main thread whatever thread
        // built the module.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Takes a success callback and an error callback, both of the once-only kind defined in this
     * package.
     */
    public abstract void getCurrentLocation(ReadableMap options, OncePromiseCallback promise, OnceLocationCallback error);

    public abstract void startObserving(ReadableMap options);

    public abstract void stopObserving();

    /**
     * Errors leave as an event rather than a promise rejection, so they reach whichever JS
     * listeners are subscribed.
     */
    public final void emitError(int code, String message) {
        WritableMap error = Arguments.createMap();
        error.putInt("code", code);
        error.putString("message", message);
        GeolocationEmitter.emitErrorEvent(this.context, error);
    }

    public static WritableMap locationToMap(Location location) {
        WritableMap locationData = Arguments.createMap();
        WritableMap coords = Arguments.createMap();
        coords.putDouble("latitude", location.getLatitude());
        coords.putDouble("longitude", location.getLongitude());
        coords.putDouble("altitude", location.getAltitude());
        coords.putDouble("accuracy", (double) location.getAccuracy());
        // Vertical accuracy exists only from API 26; when the fix lacks it, altitudeAccuracy is
        // left out rather than written as zero.
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
            coords.putDouble("altitudeAccuracy", (double) location.getVerticalAccuracyMeters());
        }

        coords.putDouble("heading", (double) location.getBearing());
        coords.putDouble("speed", (double) location.getSpeed());
        locationData.putMap("coords", coords);
        // getTime is in milliseconds; a double holds integers exactly up to 2^53, far above any
        // such value.
        locationData.putDouble("timestamp", (double) location.getTime());
        BaseBundle extras = location.getExtras();
        if (extras != null) {
            WritableMap extrasMap = Arguments.createMap();
            // Only types the bridge map can carry are copied; a key whose value is anything else,
            // such as a nested Bundle or null, is skipped.
            for (String key : extras.keySet()) {
                extrasMap.getClass();
                key.getClass();
                Object v = extras.get(key);
                if (v instanceof Integer) {
                    extrasMap.putInt(key, ((Number) v).intValue());
                } else if (v instanceof Long) {
                    extrasMap.putDouble(key, (double) ((Number) v).longValue());
                } else if (v instanceof Float) {
                    extrasMap.putDouble(key, (double) ((Number) v).floatValue());
                } else if (v instanceof Double) {
                    extrasMap.putDouble(key, ((Number) v).doubleValue());
                } else if (v instanceof String) {
                    extrasMap.putString(key, (String) v);
                } else if (v instanceof Boolean) {
                    extrasMap.putBoolean(key, (Boolean) v);
                } else if (v instanceof int[]) {
                    extrasMap.putArray(key, Arguments.fromArray(v));
                } else if (v instanceof long[]) {
                    extrasMap.putArray(key, Arguments.fromArray(v));
                } else if (v instanceof double[]) {
                    extrasMap.putArray(key, Arguments.fromArray(v));
                } else if (v instanceof Object[]) {
                    if (!((v instanceof String[]))) {
                        continue;
                    }

                    extrasMap.putArray(key, Arguments.fromArray((String[]) v));
                } else if (v instanceof boolean[]) {
                    extrasMap.putArray(key, Arguments.fromArray(v));
                }
            }

            // The extras key is present whenever the Location has a Bundle, even if every entry
            // was skipped.
            locationData.putMap("extras", extrasMap);
        }
        locationData.putBoolean("mocked", location.isFromMockProvider());
        return locationData;
    }

    // True when the fix reports a finite, non-negative accuracy.
    public static boolean hasValidAccuracy(Location location) {
        if (location.hasAccuracy()) {
            float accuracy = location.getAccuracy();
            // Math.abs(x) <= Float.MAX_VALUE is false for NaN and both infinities, so NaN or
            // +Infinity fail while 12.5 passes; the second test rejects negatives such as -1.
            if (Math.abs(accuracy) <= Float.MAX_VALUE && location.getAccuracy() >= 0.0F) {
                return true;
            }
        }
        return false;
    }

}
