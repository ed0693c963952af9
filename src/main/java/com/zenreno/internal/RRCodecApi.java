/*
 * Exposes routines from the native rrcodec library as static methods and loads that library once,
 * in the static initializer, recording success and the last error text. It first tries
 * System.loadLibrary. If that throws, it searches java.library.path when no SDK application
 * exists. Otherwise, or when that search finds nothing, it hands loading to a DeviceCache helper
 * with the application. After a successful load it calls the native init with the application and
 * its app secret, when an application exists. The native methods throw UnsatisfiedLinkError if
 * called while the library is absent, so callers can check isLibraryLoaded first.
 */
package com.zenreno.internal;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.camera.core.impl.utils.AndroidLog;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.zenreno.sdk.RRHomeSdk;

import java.io.File;

import listener.ScanSensorListener;

import mqtt.dedup.DeviceCache;

@Keep
public class RRCodecApi {

  /**
   * Set true only after a load path returns without throwing.
   */
  private static volatile boolean libraryLoaded;
  /**
   * Empty after success; otherwise it holds the message of the last load error, or that error's
   * toString when the message is null.
   */
  private static volatile String libraryLoadErrorMessage = "";

  public static native byte[] codec(Object context, byte[] input, int version, String duid, int decode);

  public static native byte[] codec2(Object context, byte[] input, String deviceId, int decode, int edition);

  public static native byte[] codecB1(Object context, byte[] input, String deviceId, int decode, int edition);

  public static native byte[] codec3(byte[] input, String deviceId, int version, int decode, int scheme,
      int enableDs, int deviceType, int fwInt);

  public static native byte[] apiCodec(byte[] input, String duid, int version);

  public static native byte[] apiCodec2(String duid, int version);

  public static native byte[] apiCreateMallKey(long timestamp, String duid, int version);

  public static native void init(Object context, String packageSign);

  public static void logMessage(String message) {
    logMessageImpl(message);
  }

  public static String getLibraryLoadErrorMessage() {
    return libraryLoadErrorMessage;
  }

  /**
   * With no registered application the native init is skipped entirely.
   */
  private static void initWithSdkContextIfAvailable() {
    Application application = RRHomeSdk.getApplication();
    if (application == null) return;
    init(application, RRHomeSdk.getAppSecret(RRHomeSdk.getApplication()));
  }

  public static boolean isLibraryLoaded() {
    return libraryLoaded;
  }

  private static void logMessageImpl(String message) {
    AndroidLog.info("RRCodecApi", message);
  }

  private static void loadLibrary() {
    System.loadLibrary("rrcodec");
  }

  /**
   * Returns false at once when an application exists, leaving loading to the caller's fallback.
   * Otherwise it loads the first java.library.path directory holding the platform-mapped name,
   * such as librrcodec.so on Linux.
   */
  private static boolean loadLibraryWithoutContext() {
    if (RRHomeSdk.getApplication() != null) return false;
    String libraryPath = System.getProperty("java.library.path");
    if (libraryPath == null || libraryPath.isEmpty()) return false;
    String libraryName = System.mapLibraryName("rrcodec");
    for (String directory : libraryPath.split(File.pathSeparator)) {
      File library = new File(directory, libraryName);
      if (library.isFile()) {
        System.load(library.getAbsolutePath());
        return true;
      }
    }
    return false;
  }

  static {
    try {
      loadLibrary();
      libraryLoaded = true;
      initWithSdkContextIfAvailable();
    } catch (UnsatisfiedLinkError e) {
      libraryLoadErrorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
      AndroidLog.error("RRCodecApi", e);
      try {
        // The helper runs only when the path search loaded nothing; its fourth field gets the
        // logger before loadNativeLibrary is called.
        if (!loadLibraryWithoutContext()) {
          ScanSensorListener logger = new ScanSensorListener(7);
          DeviceCache loader = new DeviceCache(9);
          loader.fourth = logger;
          loader.loadNativeLibrary(RRHomeSdk.getApplication());
        }
        // Reached only when nothing above threw, so the error text from the first attempt is
        // cleared.
        libraryLoaded = true;
        libraryLoadErrorMessage = "";
        initWithSdkContextIfAvailable();
      } catch(UnsatisfiedLinkError | MissingLibraryException ex) {
        // Both attempts failed: libraryLoaded keeps its value and this message replaces the first
        // one.
        libraryLoadErrorMessage = ex.getMessage() == null ? ex.toString() : ex.getMessage();
        AndroidLog.error("RRCodecApi", ex);
      }
    }
  }
}
