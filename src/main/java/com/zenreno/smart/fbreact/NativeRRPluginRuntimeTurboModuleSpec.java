/*
 * Declares the JavaScript-facing contract for loading, checking and debugging plugin bundles and
 * packages. Every method answers through its Promise, and getName gives the key JavaScript uses to
 * find the module.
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

public abstract class NativeRRPluginRuntimeTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RRPluginRuntimeTurboModule";

  public NativeRRPluginRuntimeTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void loadPluginBundle(String pluginName, String version, ReadableMap options, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void verifyPluginBundle(String pluginName, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void extractPluginPackage(String pluginName, String version, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void verifyPluginPackage(String pluginName, Promise promise);

  /**
   * loadDebugPlugin puts the options map first and the plugin name second, the reverse of
   * loadPluginBundle, so callers must keep that order.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void loadDebugPlugin(ReadableMap options, String pluginName, ReadableMap manifestData, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getPluginDebugConfig(String pluginName, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void exitPluginContainer(Promise promise);
}
