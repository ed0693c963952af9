/*
 * Declares the abstract React Native module "RROmniAppSysTurboModule". It has the same five
 * logging methods, build-config call and privacy call as the app-system module. It adds plugin
 * listing and cache clearing, time-zone queries, live chat, social sharing, app-log upload and a
 * synchronous system-insets read. The asynchronous methods answer through a Promise, and a
 * concrete subclass implements every one.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRROmniAppSysTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RROmniAppSysTurboModule";

    public NativeRROmniAppSysTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void clearPluginCache(ReadableMap readableMap, Promise promise);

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
    public abstract void getPluginList(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getPosixZone(String str, Promise promise);

    /**
     * isBlockingSynchronousMethod makes JavaScript wait on its own thread for the returned
     * WritableMap instead of receiving it later, so a slow body stalls the JS thread.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getSystemInsets();

    @DoNotStrip
    @ReactMethod
    public abstract void getTimeZone(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoLiveChat(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void info(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void isSupportLiveChat(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void isSupportShareToSocialPlatform(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void keepWindowPrivacyMode(boolean z, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void log(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void shareToSocialPlatform(ReadableMap readableMap, Promise promise);

    /**
     * Both numbers arrive as JavaScript numbers, hence double; convert them explicitly if the
     * subclass needs whole values.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void uploadAppLog(double d, double d2, String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void warn(String str, String str2);
}
