/*
 * Declares the JavaScript-facing contract for encryption, key generation and digest helpers. Every
 * argument is a String, number or boolean, so binary data has to travel as encoded text, and each
 * result comes back through the Promise.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRRSecretTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RRSecretTurboModule";

  public NativeRRSecretTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Decrypt takes ciphertext, nonce and key in the same order that encrypt takes data, nonce and
   * key.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void aes256GCMDecryptWithData(String ciphertext, String nonce, String key, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void aes256GCMEncryptWithData(String data, String nonce, String key, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void generateRSAKeyPair(String source, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void apiEncryptFileBase64(String tempPath, String stringTime, Promise promise);

  /**
   * index arrives as a double because JavaScript numbers cross the bridge that way, so an
   * implementation that needs an integer has to convert it.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void apiDigestBase64(String value, double index, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void apiCodecBase64(String rawValue, String secKey, boolean salt, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void decryptPacketBase64(String data, String password, Promise promise);
}
