/*
 * Forwards the path view's two array props to a view manager that implements
 * RRPathViewManagerInterface, and sends every other prop name to BaseViewManagerDelegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RRPathViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRPathViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RRPathViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "pathTransform":
        // There is no null check here. A null value passes through the cast as null, and any
        // non-null value must be a ReadableArray.
        mViewManager.setPathTransform(view, (ReadableArray) value);
        break;
      case "path":
        mViewManager.setPath(view, (ReadableArray) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
