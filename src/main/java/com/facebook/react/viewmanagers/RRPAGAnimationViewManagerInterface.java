package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Props and imperative commands a PAG animation view manager must provide. The frame is an int
 * index passed through from the command arguments.
 */
public interface RRPAGAnimationViewManagerInterface<T extends View> {
  void setFilePath(T view, @Nullable String value);
  void setLoop(T view, boolean value);
  void setAutoPlay(T view, boolean value);
  void setCurrentFrame(T view, int frame);
  void play(T view);
  void pause(T view);
}
