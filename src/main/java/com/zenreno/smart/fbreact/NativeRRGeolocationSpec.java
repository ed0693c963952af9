/*
 * Declares the abstract React Native module "RRGeolocation": a one-shot getCurrentPosition that
 * answers through a Promise, startObserving and stopObserving calls that return nothing, and the
 * addListener and removeListeners pair that React Native's NativeEventEmitter calls on
 * event-emitting modules.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRRGeolocationSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RRGeolocation";

    public NativeRRGeolocationSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void addListener(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void getCurrentPosition(ReadableMap readableMap, Promise promise);

    /**
     * JavaScript numbers arrive as double, so the listener count is a double rather than an int.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void removeListeners(double d);

    @DoNotStrip
    @ReactMethod
    public abstract void startObserving(ReadableMap readableMap);

    @DoNotStrip
    @ReactMethod
    public abstract void stopObserving();
}
