/*
 * Declares no props of its own for the record view, so every prop name goes to
 * BaseViewManagerDelegate. The switch keeps the same shape as the other delegates.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RRRecordViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRRecordViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RRRecordViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    // Only the default branch exists, so even prop names unknown to the base delegate are handed
    // to it.
    switch (propName) {
      default:
        super.setProperty(view, propName, value);
    }
  }
}
