/*
 * Declares the abstract React Native module "RRAuthTurboModule". It covers one-pass availability
 * and operator type, default-region lookup, third-party token retrieval, platform-app and
 * Google-service checks, reCAPTCHA and a login-success notice. Every method answers JavaScript
 * through a Promise, and a concrete subclass supplies the bodies.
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
import javax.annotation.Nullable;

public abstract class NativeRRAuthTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RRAuthTurboModule";

    public NativeRRAuthTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * checkOnepassAvailable, prefetchOnepass, onePass, hideOnepassLoginLoading and
     * quitOnepassLoginPage are separate bridge entries, and any required calling order among them
     * is set by the subclass, not by these declarations.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void checkOnepassAvailable(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDefaultRegion(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getOnepassOperatorType(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getThirdPartyAuthToken(String str, @Nullable ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void hideOnepassLoginLoading(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void isGoogleServiceAvailable(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void isPlatformAppInstalled(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void loginSuccess(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void onePass(ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void prefetchOnepass(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void quitOnepassLoginPage(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void recaptchaWithGoogleService(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void supportsPlatformQuickLogin(String str, Promise promise);
}
