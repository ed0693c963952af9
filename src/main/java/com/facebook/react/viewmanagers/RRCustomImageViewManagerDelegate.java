/*
 * Routes the custom image view's three string props to typed setters of a view manager that
 * implements RRCustomImageViewManagerInterface. A null value is forwarded as null, and any other
 * prop name falls through to BaseViewManagerDelegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RRCustomImageViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRCustomImageViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RRCustomImageViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "resizeMethod":
        // The value is cast straight to String, so the JavaScript side must send a string or null
        // for this prop.
        mViewManager.setResizeMethod(view, value == null ? null : (String) value);
        break;
      case "src":
        mViewManager.setSrc(view, value == null ? null : (String) value);
        break;
      case "resizeMode":
        mViewManager.setResizeMode(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
