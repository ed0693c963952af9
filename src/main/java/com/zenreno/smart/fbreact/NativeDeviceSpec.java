/*
 * Declares the abstract React Native module "RTNNativeDevice". Its single JavaScript-callable
 * method, getMapData, takes a string and a map and reports back through a Callback, and a concrete
 * subclass supplies the body.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeDeviceSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RTNNativeDevice";

    public NativeDeviceSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        // JavaScript looks the module up by this name, so it must match the name used on the JS
        // side.
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void getMapData(String str, ReadableMap readableMap, Callback callback);
}
