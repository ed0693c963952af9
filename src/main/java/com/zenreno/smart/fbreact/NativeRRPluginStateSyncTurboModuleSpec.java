/*
 * Declares the JavaScript-facing contract for app-level state: cache, test-environment flag, tab
 * bar, feature cache, login and logout. Most methods answer through a Promise. hideTabbar,
 * showTabbar and closeFeatureRN take none, so JavaScript gets no result or error back from them.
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

public abstract class NativeRRPluginStateSyncTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RRPluginStateSyncTurboModule";

  public NativeRRPluginStateSyncTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void clearAppCache(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAppCacheSize(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUseTestEnvironment(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setUseTestEnvironment(boolean value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hideTabbar();

  @ReactMethod
  @DoNotStrip
  public abstract void showTabbar();

  @ReactMethod
  @DoNotStrip
  public abstract void loadFeatureCache(String feature, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void doLogout(ReadableMap options, Promise promise);

  /**
   * The options argument here is a boolean, not a map, so JavaScript must pass true or false in
   * that position.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void triggerLogin(ReadableMap params, boolean options, Promise promise);

  /**
   * closeFeatureRN returns nothing and takes no Promise, so callers cannot await it. Its from and
   * to arguments are plain strings.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void closeFeatureRN(String from, String to);

  @ReactMethod
  @DoNotStrip
  public abstract void getIsTestPermissions(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void afterLogin(ReadableMap userInfo, Promise promise);
}
