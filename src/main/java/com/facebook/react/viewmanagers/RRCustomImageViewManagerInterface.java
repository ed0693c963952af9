package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * String setters a custom image view manager provides; each may receive null when the prop is
 * cleared.
 */
public interface RRCustomImageViewManagerInterface<T extends View> {
  void setResizeMethod(T view, @Nullable String value);
  void setSrc(T view, @Nullable String value);
  void setResizeMode(T view, @Nullable String value);
}
