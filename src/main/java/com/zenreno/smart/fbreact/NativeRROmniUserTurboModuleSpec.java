/*
 * Declares the JavaScript-facing contract for a user module. A concrete subclass fills in the four
 * lookups, and each one answers through the Promise it receives, while getName supplies the
 * registry key.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRROmniUserTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RROmniUserTurboModule";

  public NativeRROmniUserTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * The refresh flag arrives straight from JavaScript as a boolean, and what a true value changes
   * is left to the subclass.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getUserInfo(boolean refresh, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUserRole(String category, String group, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getCategoryUserRole(String category, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getRRUid(Promise promise);
}
