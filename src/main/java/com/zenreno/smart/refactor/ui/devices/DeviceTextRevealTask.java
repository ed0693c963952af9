/*
 * Runnable that sets a string resource on the devices fragment's reveal text view and can animate
 * it in; it hides the view when the resource is not positive. Reveal state lives in static fields
 * of DevicesAnimationHelper that every run shares: the current animator, the text it targets, a
 * generation counter, and view settings saved before they are changed. Text that fits is revealed
 * here by animating revealX from an offset to zero. Wider text is resized to its measured width,
 * and a RevealTextAnimator is posted for it.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zenreno.smart.widget.RevealTextView;

public final class DeviceTextRevealTask implements Runnable {
    public final int textRes;
    public final DevicesFragmentV2 fragment;
    public final boolean animate;

    public DeviceTextRevealTask(int textRes, DevicesFragmentV2 fragment, boolean animate) {
        this.textRes = textRes;
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public final void run() {
        int textRes = this.textRes;
        DevicesFragmentV2 devicesFragmentV2 = this.fragment;
        // Zero or negative ids make the view INVISIBLE, which keeps its space in the layout.
        if (textRes > 0) {
            devicesFragmentV2.getBinding2().revealTextView.setText(textRes);
            devicesFragmentV2.getBinding2().revealTextView.setVisibility(0);
            // Without animation the text is shown at once, and the helper resets any saved reveal
            // state.
            if (this.animate) {
                RevealTextView revealTextView = devicesFragmentV2.getBinding2().revealTextView;
                CharSequence text = revealTextView.getText();
                String str = null;
                if (text != null) {
                    str = text.toString();
                }
                if (str == null) {
                    str = "";
                }
                if (str.length() != 0) {
                    Animator animator = DevicesAnimationHelper.revealAnimator;
                    // A repeat run for the same text while its animator is still running does
                    // nothing, so the reveal is not restarted; different text cancels the old
                    // animator first.
                    if (animator == null || !animator.isRunning() || !str.equals(DevicesAnimationHelper.pendingText)) {
                        Animator previousAnimator = DevicesAnimationHelper.revealAnimator;
                        if (previousAnimator != null) {
                            previousAnimator.cancel();
                        }
                        DevicesAnimationHelper.revealAnimator = null;
                        DevicesAnimationHelper.pendingText = str;
                        // Each new reveal takes the next generation number, which is passed to the
                        // posted RevealTextAnimator on the overflow path.
                        int generation = DevicesAnimationHelper.animationCount + 1;
                        DevicesAnimationHelper.animationCount = generation;
                        Configuration configuration = revealTextView.getContext().getResources().getConfiguration();
                        // Layout direction 1 is RTL, where reveal offsets are negative.
                        boolean rtl = configuration.getLayoutDirection() == 1;
                        ViewParent parent = revealTextView.getParent();
                        int horizontalMargins = 0;
                        View view = parent instanceof View ? (View) parent : null;
                        int width = view != null ? view.getWidth() : 0;
                        ViewGroup.LayoutParams layoutParams = revealTextView.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                        if (marginLayoutParams != null) {
                            horizontalMargins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                        }
                        // Usable width is the parent's width minus the view's horizontal margins,
                        // or the view's own width if the parent has no width yet. A 1080 px parent
                        // with 24 px margins on each side gives 1032 px.
                        float availableWidth = width > 0 ? (float) (width - horizontalMargins) : (float) revealTextView.getWidth();
                        // No usable width, as before the first layout, ends the task here; by then
                        // the old animator is cancelled and the generation has advanced.
                        if (availableWidth <= 0.0f) {
                            return;
                        }
                        // The reveal distance keeps the margins: 1080 px in the example above.
                        float revealWidth = width > 0 ? (float) width : availableWidth;
                        TextPaint paint = revealTextView.getPaint();
                        float measureText = paint.measureText(str);
                        if (measureText <= 0.0f) {
                            return;
                        }
                        // Reveal speed in pixels per second (100dp/s)
                        float speed = revealTextView.getResources().getDisplayMetrics().density * 100.0f;
                        // At density 3 the speed above is 300 px per second; text measuring wider
                        // than the usable width takes the overflow path.
                        boolean overflow = measureText > availableWidth;
                        // The text and transformation method are saved, then ellipsizing,
                        // horizontal scrolling and the transformation are switched off, so the
                        // whole untransformed string is drawn while revealing.
                        DevicesAnimationHelper.savedText = str;
                        DevicesAnimationHelper.savedTransformation = revealTextView.getTransformationMethod();
                        revealTextView.setEllipsize(null);
                        revealTextView.setHorizontallyScrolling(false);
                        revealTextView.setTransformationMethod(null);
                        if (!overflow) {
                            float durationMs = (revealWidth / speed) * 1000.0f;
                            long duration;
                            // Duration is the reveal distance at that speed, with a 300 ms floor.
                            // For example, 1080 px at 300 px/s gives 3600 ms, while 60 px gives
                            // 200 ms, which is raised to 300.
                            if (durationMs > 300.0f) {
                                duration = (long) durationMs;
                            } else {
                                duration = 300L;
                            }
                            revealTextView.setRevealX(rtl ? -revealWidth : revealWidth);
                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(revealTextView, "revealX", new float[]{revealTextView.getRevealX(), 0.0f});
                            ofFloat.setDuration(duration);
                            ofFloat.setInterpolator(new LinearInterpolator());
                            ofFloat.addListener(new RevealTextAnimatorListener(revealTextView, 0));
                            ofFloat.start();
                            DevicesAnimationHelper.revealAnimator = ofFloat;
                            return;
                        }
                        // Compound drawables are saved and cleared, and the text is set again,
                        // before the view is sized to the text.
                        DevicesAnimationHelper.savedDrawables = revealTextView.getCompoundDrawables();
                        revealTextView.setCompoundDrawables(null, null, null, null);
                        revealTextView.setText(str);
                        ViewGroup.LayoutParams layoutParams2 = revealTextView.getLayoutParams();
                        FrameLayout.LayoutParams frameLayoutParams = layoutParams2 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams2 : null;
                        // Only FrameLayout params get a posted animator. Their width and gravity
                        // are saved; width becomes the measured text width truncated to int, and
                        // gravity becomes 3 (Gravity.LEFT).
                        if (frameLayoutParams != null) {
                            DevicesAnimationHelper.savedWidth = frameLayoutParams.width;
                            DevicesAnimationHelper.savedGravity = frameLayoutParams.gravity;
                            frameLayoutParams.width = (int) measureText;
                            frameLayoutParams.gravity = 3;
                            revealTextView.setLayoutParams(frameLayoutParams);
                            revealTextView.setContentWidth(measureText);
                            // The start offset is minus the text width in RTL and the full reveal
                            // width otherwise; the animator runs from the view's queue, not
                            // inline.
                            revealTextView.setRevealX(rtl ? -measureText : revealWidth);
                            revealTextView.post(new RevealTextAnimator(generation, revealTextView, measureText, rtl, revealWidth, speed));
                        }
                    }
                }
            } else {
                DevicesAnimationHelper.resetRevealState(devicesFragmentV2.getBinding2().revealTextView);
            }
        } else {
            devicesFragmentV2.getBinding2().revealTextView.setVisibility(4);
        }
    }
}
