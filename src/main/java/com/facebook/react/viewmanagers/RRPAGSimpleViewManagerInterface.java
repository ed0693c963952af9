package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Same prop and command contract as the PAG animation view, declared separately for the simple PAG
 * view.
 */
public interface RRPAGSimpleViewManagerInterface<T extends View> {
  void setFilePath(T view, @Nullable String value);
  void setLoop(T view, boolean value);
  void setAutoPlay(T view, boolean value);
  void setCurrentFrame(T view, int frame);
  void play(T view);
  void pause(T view);
}
