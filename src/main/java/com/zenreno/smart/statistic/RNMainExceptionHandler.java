/*
 * Handles JavaScript exceptions from the main React Native host. It follows the same sequence as
 * the card handler but reads the device from a DeviceSummary. If the host has been collected, it
 * only logs and records the exception. Otherwise it records the exception and reports a plugin
 * crash, adding the model, duid, firmware version and stored plugin version when a device is set.
 * When a current activity exists, it posts mode 1 to the main thread.
 */
package com.zenreno.smart.statistic;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.MainReactNativeHost;
import com.zenreno.smart.sdk.DeviceSummary;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.Statistic;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.TrackUtils;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;

public final class RNMainExceptionHandler implements JSExceptionHandler {
  /**
   * Must be assigned before any exception arrives, because handleException calls get() on it
   * without a null check.
   */
  public WeakReference<MainReactNativeHost> reactNativeHostRef;

  @Override
  public final void handleException(final Exception e) {
    final MainReactNativeHost host = reactNativeHostRef.get();
    // Without the host, there is no device data or UI to act on, so only logging and recording
    // happen.
    if (host == null) {
      Logger2.log("RNExceptionHandler", "handleException1: " + e);
      Logger2.log("RNExceptionHandler", "handleException1: " + com.zenreno.smart.sdk.track.CrashState.getStackTraceString(e));
      LogUtils.recordException(e, "RNExceptionHandler", Collections.emptyMap());
      return;
    }
    DeviceSummary device = host.device;
    if (device != null) {
      Map<String, String> parameterMap = new HashMap<>();
      parameterMap.put("model", device.getModel());
      // Reads the plugin version from AppPreferences under the device model as the key; for
      // example, a stored 7 is recorded as "7".
      parameterMap.put("version", "" + AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), device.getModel()));
      parameterMap.put("device", device.getDuid());
      LogUtils.recordException(e, "RNMain", parameterMap);
    } else {
      LogUtils.recordException(e, "RNMain", Collections.emptyMap());
    }
    if (device != null) {
      Map<String, Object> map = new HashMap<>();
      map.put("firmwareV", device.getFirmwareVersion());
      map.put("pluginV", AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), device.getModel()));
      map.put("productModel", device.getModel());
      org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
      String tag = TrackHelper.TAG;
      TrackHelper.trackCrashReport(Statistic.CrashType.PLUGIN, e, map);
    } else {
      org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
      String tag = TrackHelper.TAG;
      TrackHelper.trackCrashReport(Statistic.CrashType.PLUGIN, e, Collections.emptyMap());
    }


    // These logs are written only after the crash has been recorded and reported.
    Logger2.log("RNExceptionHandler", e.toString());
    Logger2.log("RNExceptionHandler", "handleException: " + com.zenreno.smart.sdk.track.CrashState.getStackTraceString(e));
    if (host.hasInstance()) {
      ReactContext context = host.getReactInstanceManager().getCurrentReactContext();
      if (context != null && context.getCurrentActivity() != null) {
        // Mode 1 finishes the current activity, clears the React preloader cache and toasts the
        // exception's toString().
        new Handler(Looper.getMainLooper()).post(new ExceptionDisplayRunnable(context, e, 1));
      }
    }
  }
}
