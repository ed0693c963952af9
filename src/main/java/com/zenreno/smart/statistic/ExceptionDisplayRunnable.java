/*
 * Runs on the main thread after a React Native exception handler posts it. The main host's handler
 * uses mode 1, the card handler mode 0 and the feature handler mode 2, so only the main host
 * clears the preloader cache.
 */
package com.zenreno.smart.statistic;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.utils.ToastUtil;

/**
 * Mode 1 finishes the current activity, resets the preloader and toasts the exception;
 * other modes finish the current activity (or recreate {@link HomeActivity}) and toast its message.
 */
public final class ExceptionDisplayRunnable implements Runnable {

  public final int mode;
  public final ReactContext reactContext;
  public final Exception exception;

  public ExceptionDisplayRunnable(ReactContext reactContext, Exception exception, int mode) {
    this.mode = mode;
    this.reactContext = reactContext;
    this.exception = exception;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 1: {
        Activity activity = reactContext.getCurrentActivity();
        if (activity != null) {
          activity.finish();
        }
        // Runs after finish(), so the next launch of this host builds from an empty preloader
        // cache.
        ReactPreLoader.clearCache();
        ToastUtil.showLongToast(reactContext, exception.toString());
        return;
      }
      default: {
        Activity activity = reactContext.getCurrentActivity();
        if (activity != null) {
          // HomeActivity is recreated rather than finished, so the home screen reloads in place
          // instead of closing.
          if (!(activity instanceof HomeActivity)) {
            activity.finish();
          } else {
            activity.recreate();
          }
        }
        // Mode 1 toasts toString() (class name plus message), while this branch toasts only
        // getMessage().
        ToastUtil.showLongToast(reactContext, exception.getMessage());
        return;
      }
    }
  }
}
