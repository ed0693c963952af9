/*
 * When the animation ends, this listener hands its text view to
 * DevicesAnimationHelper.restoreTextView, which puts back the saved width, gravity, drawables and
 * text.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenreno.smart.widget.RevealTextView;

public final class RevealTextAnimatorListener extends AnimatorListenerAdapter {
  public final int caseIndex;

  public final RevealTextView textView;

  public RevealTextAnimatorListener(RevealTextView textView, int caseIndex) {
    this.caseIndex = caseIndex;
    this.textView = textView;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    DevicesAnimationHelper.restoreTextView(textView);
  }
}
