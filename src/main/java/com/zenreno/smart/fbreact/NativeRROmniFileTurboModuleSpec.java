/*
 * Declares the abstract React Native module "RROmniFileTurboModule" for file work: deleting,
 * downloading, full-path lookup, plain and encrypted reads and writes, and directory listing. Each
 * method settles a Promise. Every method except readDirectoryAsync takes at least two strings, and
 * the write and download methods take a third. A concrete subclass supplies the bodies.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeRROmniFileTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RROmniFileTurboModule";

    public NativeRROmniFileTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void deleteFileAsync(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void downloadFile(String str, String str2, String str3, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getFileFullPath(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void readAsStringAsync(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void readDirectoryAsync(@Nullable String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void readEncryptedFileAsStringAsync(String str, String str2, Promise promise);

    /**
     * writeEncryptedFileAsync has the same three-string shape as writeFileAsync, so a mix-up
     * between the two is not caught by the signature.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void writeEncryptedFileAsync(String str, String str2, String str3, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void writeFileAsync(String str, String str2, String str3, Promise promise);
}
