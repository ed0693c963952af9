/*
 * Dispatches the scan-code view's React Native props and commands to the view manager: setProperty
 * handles scanMode itself and passes any other prop to the base delegate, and receiveCommand maps
 * four exact, case-sensitive command names onto the interface's methods.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/**
 * A null scanMode is passed as null. Unrecognised props fall through to the base delegate; unknown
 * commands do nothing.
 */
public class RRScanCodeManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRScanCodeManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RRScanCodeManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "scanMode":
        // A value that is not a String fails this cast with ClassCastException.
        mViewManager.setScanMode(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    // switchFlashLight needs args holding a boolean at index 0.
    switch (commandName) {
      case "beginScan":
        mViewManager.beginScan(view);
        break;
      case "resumeScan":
        mViewManager.resumeScan(view);
        break;
      case "stopScan":
        mViewManager.stopScan(view);
        break;
      case "switchFlashLight":
        // A null args throws NullPointerException here before the view manager is reached.
        mViewManager.switchFlashLight(view, args.getBoolean(0));
        break;
    }
  }
}
