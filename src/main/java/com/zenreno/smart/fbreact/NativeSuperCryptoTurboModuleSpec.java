/*
 * Declares the JavaScript-facing contract for a general crypto toolkit: random bytes, P-521 key
 * agreement, HMAC, AES, HKDF, scrypt, PBKDF2, hashing, and base64 and hex codecs. Every method
 * reports through its Promise. All byte data is passed as Strings, so callers and implementation
 * must agree on its text encoding.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeSuperCryptoTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Unlike the other modules in this package, this lookup key does not end in TurboModule, so
   * JavaScript must ask for it under this exact name.
   */
  public static final String NAME = "SuperCrypto";

  public NativeSuperCryptoTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * length arrives as a double, so a JavaScript value of 16 comes through as 16.0, and an
   * implementation has to turn it into an int byte count.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void generateRandomBytes(double length, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void generateP521KeyPair(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void deriveP521SharedSecret(String privateKey, String publicKey, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hmacSha256(String data, String key, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hmacSha512(String data, String key, Promise promise);

  /**
   * aesEncrypt and aesDecrypt take the algorithm as a string, so the cipher choice is made by the
   * implementation at call time.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void aesEncrypt(String data, String key, String iv, String algorithm, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void aesDecrypt(String data, String key, String iv, String algorithm, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void aesGcmEncryptBytes(String data, String key, String iv, String aad, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void aesGcmDecryptBytes(String ciphertext, String key, String iv, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hkdfSha256(String ikm, String salt, String info, double length, Promise promise);

  /**
   * scrypt takes four numbers after its two strings, each arriving as a double, while pbkdf2 takes
   * two numbers followed by a String.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void scrypt(String data, String key, double length, double unused, double value, double salt, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void base64Encode(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void base64Decode(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void sha256(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void sha512(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void sha1(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void pbkdf2(String data, String key, double length, double unused, String value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hexEncode(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hexDecode(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void verifyHash(String data, String key, String algorithm, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void generateSalt(double length, Promise promise);
}
