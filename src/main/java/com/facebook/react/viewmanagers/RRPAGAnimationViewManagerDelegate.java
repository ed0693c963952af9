/*
 * Forwards the PAG animation view's props and commands to a view manager that implements
 * RRPAGAnimationViewManagerInterface. setProperty handles the file path and two boolean flags,
 * mapping null to false, and sends other names to the base delegate. receiveCommand dispatches by
 * command name.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RRPAGAnimationViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRPAGAnimationViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RRPAGAnimationViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "filePath":
        mViewManager.setFilePath(view, value == null ? null : (String) value);
        break;
      case "loop":
        // A null loop value, for example when the prop is removed, is passed on as false rather
        // than left unchanged.
        mViewManager.setLoop(view, value == null ? false : (boolean) value);
        break;
      case "autoPlay":
        mViewManager.setAutoPlay(view, value == null ? false : (boolean) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    // There is no default branch, so an unrecognized command name is ignored without an error.
    switch (commandName) {
      case "setCurrentFrame":
          // The frame number is read as an int from the first command argument.
          mViewManager.setCurrentFrame(view, args.getInt(0));
        break;
      case "play":
          mViewManager.play(view);
        break;
      case "pause":
          mViewManager.pause(view);
        break;
    }
  }
}
