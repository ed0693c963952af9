/*
 * Declares the abstract React Native module "RROmniCompressionTurboModule". Its single method
 * takes a string and a target byte count and answers through a Promise, and a concrete subclass
 * does the work.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRROmniCompressionTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RROmniCompressionTurboModule";

    public NativeRROmniCompressionTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * The target size arrives as a double because JavaScript has one number type, so it may carry
     * a fractional part unless converted.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void compressImageToTargetBytes(String str, double d, Promise promise);
}
