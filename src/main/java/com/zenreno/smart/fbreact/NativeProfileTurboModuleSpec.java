/*
 * Declares the abstract React Native module "RTNProfileTurboModule": a configuration getter, a
 * developer-view flag getter and a set of goto requests, each exposed to JavaScript by
 * @ReactMethod and answered through a Promise. @DoNotStrip keeps the methods through code
 * shrinking so the bridge can still find them by name. A concrete subclass supplies every body.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeProfileTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RTNProfileTurboModule";

    public NativeProfileTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        // JavaScript requests this module under NAME, so renaming the constant breaks every lookup
        // from the JS side.
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void getAppConfig(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getShowDeveloperView(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoAlexaAuthPageViewController(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoDeveloperView(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoIssueLogReportView(Promise promise);

    /**
     * This is the only method here with an argument besides the Promise, and the string keeps its
     * position from the JavaScript call.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void gotoMemberAndServiceCenter(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoPermissionManagerView(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoProfileDetailView(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoSiriCommandViewController(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void gotoSiriShortCutController(Promise promise);
}
