/*
 * Scheduled job that slides a RevealTextView's reveal offset at a fixed speed. It runs only if its
 * kind still equals DevicesAnimationHelper.animationCount, so scheduling a newer job makes older
 * ones do nothing. It widens the view to its first text line when that line is wider than the
 * minimum, then animates revealX linearly. The running animator is stored in
 * DevicesAnimationHelper.revealAnimator.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.animation.ObjectAnimator;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import com.zenreno.smart.widget.RevealTextView;

public final class RevealTextAnimator implements Runnable {
   public final int kind;
   public final RevealTextView textView;
   public final float minWidth;
   public final boolean toRight;
   public final float targetX;
   public final float speed;

   @Override
   public final void run() {
      int animationCount = DevicesAnimationHelper.animationCount;
      // Only the most recently scheduled animation runs
      if (this.kind == animationCount) {
         RevealTextView textView = this.textView;
         Layout layout = textView.getLayout();
         // With no layout or no lines, the text width counts as zero and minWidth stays in force.
         float lineWidth = layout != null && layout.getLineCount() > 0 ? layout.getLineWidth(0) : 0.0F;
         ViewParent parent = textView.getParent();
         View parentView;
         if (parent instanceof View) {
            parentView = (View)parent;
         } else {
            parentView = null;
         }

         if (parentView != null) {
            parentView.getWidth();
         }

         float minWidth = this.minWidth;
         float finalWidth = Math.max(minWidth, lineWidth);
         // The view is resized only when the text is wider than minWidth.
         if (finalWidth > minWidth) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams != null) {
               layoutParams.width = (int)finalWidth;
            }

            textView.setLayoutParams(layoutParams);
            textView.setContentWidth(finalWidth);
         }

         float distanceStart = (float)textView.getLeft();
         // Offsets are measured from the view's left edge. Moving right starts fully hidden at
         // -(left + width) and ends at targetX, while moving left runs the reverse. For example
         // left 20, width 100 and targetX 50 give -120 to 30 when moving right.
         float startX = this.toRight ? -(distanceStart + finalWidth) : this.targetX - distanceStart;
         float endX = this.toRight ? this.targetX - distanceStart : -(distanceStart + finalWidth);
         float distance = Math.abs(endX - startX);
         // Duration in milliseconds is distance divided by speed per second, with a floor of 300.
         // For example 150 px at 300 px/s gives 500 ms, while 60 px at the same speed gives 300.
         float duration = distance / this.speed * 1000.0F;
         long safeDuration = duration > 300.0F ? (long)duration : 300L;
         textView.setRevealX(startX);
         ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "revealX", new float[]{startX, endX});
         animator.setDuration(safeDuration);
         animator.setInterpolator(new LinearInterpolator());
         animator.addListener(new RevealTextAnimatorListener(textView, 1));
         animator.start();
         DevicesAnimationHelper.revealAnimator = animator;
      }

   }

   public RevealTextAnimator(int kind, RevealTextView textView, float minWidth, boolean toRight, float targetX, float speed) {
      this.kind = kind;
      this.textView = textView;
      this.minWidth = minWidth;
      this.toRight = toRight;
      this.targetX = targetX;
      this.speed = speed;
   }
}
