package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * scanMode may be null. switchFlashLight receives false for a null value.
 */
public interface RRScanCodeManagerInterface<T extends View> {
  void setScanMode(T view, @Nullable String value);
  void beginScan(T view);
  void resumeScan(T view);
  void stopScan(T view);
  void switchFlashLight(T view, boolean open);
}
