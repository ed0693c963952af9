/*
 * Setter contract for a linear gradient view's properties, with one method per property taking the
 * target view and the value as a float, boolean, ReadableMap or ReadableArray.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface RNLinearGradientManagerInterface<T extends View> {
  void setAngle(View view, float value);
  void setAngleCenter(View view, ReadableMap value);
  void setBorderRadii(View view, ReadableArray value);
  void setColors(View view, ReadableArray value);
  void setEndPoint(View view, ReadableMap value);
  void setLocations(View view, ReadableArray value);
  void setStartPoint(View view, ReadableMap value);
  void setUseAngle(View view, boolean value);
}
