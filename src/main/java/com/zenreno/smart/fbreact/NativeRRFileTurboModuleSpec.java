/*
 * Declares the abstract React Native module "RRFileTurboModule" with two Promise-based methods:
 * downloadFile, which takes three strings, and uploadLogsByApp, which takes none. A concrete
 * subclass implements both.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRRFileTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RRFileTurboModule";

    public NativeRRFileTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        // JavaScript finds this module as "RRFileTurboModule" through this name.
        return NAME;
    }

    /**
     * The three strings keep the order in which JavaScript passes them.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void downloadFile(String str, String str2, String str3, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void uploadLogsByApp(Promise promise);
}
