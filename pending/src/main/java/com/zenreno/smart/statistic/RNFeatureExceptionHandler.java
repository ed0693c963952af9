/*
 * Handles JavaScript exceptions from a React Native feature module. It logs the exception, records
 * it and reports a plugin crash tagged with the module name. It then posts an
 * ExceptionDisplayRunnable to the main thread, but only while the host is still reachable and has
 * a live context with a current activity.
 */
package com.zenreno.smart.statistic;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.zenreno.smart.react.ReactNativeHostBase;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.Statistic;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.TrackUtils;
import com.zenreno.smart.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

public final class RNFeatureExceptionHandler implements JSExceptionHandler {

  /**
   * Held weakly, so this handler does not keep the host alive; once the host is collected, the
   * crash is still reported but nothing is shown on screen.
   */
  public final WeakReference<ReactNativeHost> hostRef;
  public final String moduleName;

  public RNFeatureExceptionHandler(ReactNativeHostBase host, String moduleName) {
    hostRef = new WeakReference<>(host);
    this.moduleName = moduleName;
  }

  @Override
  public final void handleException(Exception e) {
    Logger2.log("RNFeatureException", e.toString());
    Logger2.log("RNFeatureException", "handleException: " + TrackUtils.getStackTraceString(e));
    Map<String, String> parameterMap = new HashMap<>();
    parameterMap.put("pluginType", "feature");
    // A null module name is reported as "unknown" so the crash parameters always carry this key.
    parameterMap.put("pluginModuleName", moduleName == null ? "unknown" : moduleName);
    LogUtils.recordException(e, "RNFeatureException", Collections.emptyMap());
    org.greenrobot.eventbus.OooO0o_2 eventBus = SdkUtils.eventBus;
    String tag = TrackHelper.TAG;
    TrackHelper.trackCrash(Statistic.CrashType.PLUGIN, e, parameterMap);

    final ReactNativeHost host = hostRef.get();
    if (host == null) {
      return;
    }
    if (host.hasInstance()) {
      ReactContext context = host.getReactInstanceManager().getCurrentReactContext();
      if (context != null && context.getCurrentActivity() != null) {
        // Mode 2 takes the runnable's default branch: a non-home activity is finished,
        // HomeActivity is recreated, and the exception message is toasted.
        new Handler(Looper.getMainLooper()).post(new ExceptionDisplayRunnable(context, e, 2));
      }
    }
  }
}
