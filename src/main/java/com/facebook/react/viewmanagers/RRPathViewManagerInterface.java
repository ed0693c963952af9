package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

/**
 * Array setters a path view manager implements; a cleared prop arrives as null.
 */
public interface RRPathViewManagerInterface<T extends View> {
  void setPathTransform(T view, @Nullable ReadableArray value);
  void setPath(T view, @Nullable ReadableArray value);
}
