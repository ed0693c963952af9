/*
 * Declares the JavaScript-facing contract for a permission module. A subclass supplies the four
 * operations, and React Native finds the module by the name getName returns. It then calls each
 * @ReactMethod with a Promise that the subclass must resolve or reject.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRROmniPermissionTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * This is the key JavaScript uses to look up the module, so changing it breaks every caller that
   * asks for the old string.
   */
  public static final String NAME = "RROmniPermissionTurboModule";

  public NativeRROmniPermissionTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void check(String permission, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void checkService(String service, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void request(String permission, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void openSettings(String service, Promise promise);
}
