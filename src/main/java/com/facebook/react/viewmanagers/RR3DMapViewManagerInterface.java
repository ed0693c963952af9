package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

/**
 * Setter contract a 3D map view manager must implement so RR3DMapViewManagerDelegate can forward
 * props to it.
 */
public interface RR3DMapViewManagerInterface<T extends View> {
  void setData(T view, @Nullable ReadableMap value);
  void setMapMode(T view, @Nullable String value);
  void setIsDarkMode(T view, boolean value);
}
