/*
 * Maps each 3D map view prop name sent from JavaScript onto the matching typed setter of a view
 * manager that implements RR3DMapViewManagerInterface. Unknown names go to
 * BaseViewManagerDelegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RR3DMapViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RR3DMapViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RR3DMapViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "data":
        // A null value stays null for the object props.
        mViewManager.setData(view, value == null ? null : (ReadableMap) value);
        break;
      case "mapMode":
        mViewManager.setMapMode(view, value == null ? null : (String) value);
        break;
      case "isDarkMode":
        // For the boolean prop, null becomes false, so clearing isDarkMode on the JavaScript side
        // calls setIsDarkMode(view, false).
        mViewManager.setIsDarkMode(view, value == null ? false : (boolean) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
