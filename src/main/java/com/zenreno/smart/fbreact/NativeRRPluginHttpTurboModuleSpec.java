/*
 * Declares the JavaScript-facing contract for an HTTP bridge whose calls are grouped by prefix
 * (user, account, iot, mall product) and by body form. Most methods take a path plus nullable
 * headers and a query or body map. Every method reports back only through its Promise, so an
 * implementation must settle that Promise once on each path, failures included. Parameters marked
 * @Nullable can be null when JavaScript passes null for them.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeRRPluginHttpTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript looks the module up under this exact string.
   */
  public static final String NAME = "RRPluginHttpTurboModule";

  public NativeRRPluginHttpTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void userGet(String path, @Nullable ReadableMap headers, @Nullable ReadableMap query, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPost(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPostV2(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPut(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  /**
   * userDelete takes no headers map, unlike the user get, post and put methods, so a caller cannot
   * pass per-request headers through it.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void userDelete(String path, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void accountGet(String path, @Nullable ReadableMap headers, @Nullable ReadableMap query, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void accountPost(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotGet(String path, @Nullable ReadableMap headers, @Nullable ReadableMap query, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotPost(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotPut(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  /**
   * iotDelete takes headers but no body, the reverse of userDelete.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void iotDelete(String path, @Nullable ReadableMap headers, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPostJson(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  /**
   * The V2 and V3 JSON variants take the body as an already serialized nullable String instead of
   * a map, and they put headers after the body. Their argument order therefore differs from
   * userPostJson.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void userPostJsonV2(String path, @Nullable String body, @Nullable ReadableMap headers, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPostJsonV3(String path, @Nullable String body, @Nullable ReadableMap headers, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void accountPostJson(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPutJson(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotPostJson(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotPostJsonV2(String path, @Nullable String body, @Nullable ReadableMap headers, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void iotPutJson(String path, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void mallProductPost(String path, @Nullable ReadableMap body, Promise promise);

  /**
   * The V2 mall product methods add a leading productId argument that mallProductPost and
   * mallProductGet lack, and none of the four mall product forms takes a headers map except
   * mallProductPostJsonV2.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void mallProductPostJsonV2(String productId, String path, @Nullable String body, @Nullable ReadableMap headers, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void mallProductPostJson(String path, @Nullable ReadableMap body, Promise promise);

  /**
   * mallProductGetV2 accepts both a query map and a body map, and either may be null.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void mallProductGetV2(String productId, String path, @Nullable ReadableMap query, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void mallProductGet(String path, @Nullable ReadableMap query, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void userPostImages(String path, ReadableArray images, @Nullable ReadableMap headers, @Nullable ReadableMap body, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getTimestamp(Promise promise);

  /**
   * ts comes in as a double because JavaScript numbers cross the bridge that way. Any whole number
   * up to 2^53 (about 9.0e15) converts to a long without loss.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void updateTimestamp(double ts, Promise promise);

  /**
   * getHttpHeaders takes only a Promise, so the headers it reports come from the implementation,
   * not from the caller.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getHttpHeaders(Promise promise);
}
