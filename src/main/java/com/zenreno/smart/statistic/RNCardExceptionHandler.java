/*
 * Handles JavaScript exceptions from a device card's React Native host. If the weakly held host is
 * gone, the exception is only logged and recorded. Otherwise it is recorded and reported as a
 * plugin crash with device details when the host has a device: model, duid, firmware version and
 * the plugin version stored in AppPreferences under the model key. It then posts an
 * ExceptionDisplayRunnable in mode 0 to the main thread, but only when the host has an instance
 * whose current context has an activity.
 */
package com.zenreno.smart.statistic;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.AppReactNativeHost;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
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

public final class RNCardExceptionHandler implements JSExceptionHandler {
  /**
   * Has no constructor setter, so this must be assigned before handleException runs, which
   * dereferences it directly.
   */
  public WeakReference<AppReactNativeHost> reactNativeHostRef;

  @Override
  public final void handleException(final Exception e) {
    final AppReactNativeHost host = reactNativeHostRef.get();
    // With the host collected, no crash report is tracked; the exception is only logged and
    // recorded with empty parameters.
    if (host == null) {
      Logger2.log("RNCardException", "handleException1: " + e);
      Logger2.log("RNCardException", "handleException1: " + com.zenreno.smart.sdk.track.CrashState.getStackTraceString(e));
      LogUtils.recordException(e, "RNCardException", Collections.emptyMap());
      return;
    }
    // The device is optional; when null, both the record and the crash report are sent with empty
    // maps.
    DeviceItem device = host.device;
    if (device != null) {
      RRDeviceBeanV2 deviceBean = device.getDevice();
      Map<String, String> parameterMap = new HashMap<>();
      parameterMap.put("model", deviceBean.getModel());
      // The plugin version is an int stored per model; prepending "" turns it into a string, so a
      // stored 12 becomes "12".
      parameterMap.put("version", "" + AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), deviceBean.getModel()));
      parameterMap.put("device", deviceBean.getDuid());
      LogUtils.recordException(e, "RNCard", parameterMap);
    } else {
      LogUtils.recordException(e, "RNCard", Collections.emptyMap());
    }
    if (device != null) {
      RRDeviceBeanV2 deviceBean = device.getDevice();
      Map<String, Object> map = new HashMap<>();
      map.put("firmwareV", deviceBean.getFv());
      // Unlike the string map above, this map keeps pluginV as an Integer alongside the firmware
      // version and model.
      map.put("pluginV", AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), deviceBean.getModel()));
      map.put("productModel", deviceBean.getModel());
      org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
      String tag = TrackHelper.TAG;
      TrackHelper.trackCrashReport(Statistic.CrashType.PLUGIN, e, map);
    } else {
      org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
      String tag = TrackHelper.TAG;
      TrackHelper.trackCrashReport(Statistic.CrashType.PLUGIN, e, Collections.emptyMap());
    }
    Logger2.log("RNCardException", "handleException2: " + e);
    Logger2.log("RNCardException", "handleException2: " + com.zenreno.smart.sdk.track.CrashState.getStackTraceString(e));
    if (host.hasInstance()) {
      ReactContext context = host.getReactInstanceManager().getCurrentReactContext();
      if (context != null && context.getCurrentActivity() != null) {
        // Mode 0 takes the runnable's default branch: finish a non-home activity or recreate
        // HomeActivity, then toast the message.
        new Handler(Looper.getMainLooper()).post(new ExceptionDisplayRunnable(context, e, 0));
      }

    }
  }
}
