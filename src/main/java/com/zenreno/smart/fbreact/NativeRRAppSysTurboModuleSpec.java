/*
 * Declares the abstract React Native module "RRAppSysTurboModule". It has five logging methods
 * (debug, info, log, warn, error) that take two strings and return nothing, plus Promise-based
 * methods for build configuration, network reachability, a window privacy setting and camera
 * scanning. A concrete subclass implements them all.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRRAppSysTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RRAppSysTurboModule";

    public NativeRRAppSysTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * Methods with neither a Promise nor a Callback are fire-and-forget from JavaScript, so the
     * caller gets no result or error back.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void debug(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void error(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void getAppBuildConfig(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getNetworkReachable(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void info(String str, String str2);

    /**
     * The boolean comes straight from the JavaScript argument, and the result or failure can reach
     * the caller only through the Promise.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void keepWindowPrivacyMode(boolean z, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void log(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void openCameraScan(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void warn(String str, String str2);
}
