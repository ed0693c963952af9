/*
 * Static helpers and shared static state for a text reveal animation and a collapsible blur panel.
 * restoreTextView puts back the width, gravity, transformation method, compound drawables and text
 * held in the static fields, then clears them. resetRevealState cancels any running animator
 * first. Because every field is static, only one reveal can be tracked at a time.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.zenreno.smart.widget.RevealTextView;
import com.zenreno.smart.widget.blurkit.BlurLayout;

import java.util.ArrayList;

public abstract class DevicesAnimationHelper {
    public static ObjectAnimator revealAnimator;
    public static boolean animating;
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so restoring before any width was saved makes
     * the view match its parent.
     */
    public static int savedWidth = -1;
    public static int savedGravity;
    public static TransformationMethod savedTransformation;
    public static Drawable[] savedDrawables;
    public static String savedText;
    public static String pendingText;
    public static int animationCount;
    public static final ArrayList iconResIds;

    public static final void resetRevealState(RevealTextView view) {
        // A running animator is only cancelled here. The direct restore below runs only when no
        // animator existed.
        boolean wasCancelled = revealAnimator != null;
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }

        revealAnimator = null;
        pendingText = null;
        ++animationCount;
        if (!wasCancelled) {
            restoreTextView(view);
        }

    }

    public static final void hideBlurLayout(DevicesFragmentV2 fragment, boolean forceOpen) {
        BlurLayout blurLayout = fragment.getBinding2().blurLayout;
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. The blur panel is hidden and its blur
        // paused before the collapsed view is shown.
        blurLayout.setVisibility(4);
        blurLayout.pauseBlur();
        if (!forceOpen) {
            // Slides the panel up by its full height over 200 ms. Passing forceOpen skips the
            // slide, and the rest of the method runs either way.
            Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-blurLayout.getHeight()) * 1.0F);
            animation.setDuration(200L);
            blurLayout.startAnimation(animation);
        }

        fragment.getBinding2().collapsedView.setVisibility(0);
        fragment.getBinding2().toggleIcon.setImageResource(2131231555);
    }

    public static final void restoreTextView(RevealTextView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams lp;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams)layoutParams;
        } else {
            lp = null;
        }

        // With any other layout-params type nothing is restored, and the saved fields and animator
        // reference stay as they were.
        if (lp != null) {
            lp.width = savedWidth;
            lp.gravity = savedGravity;
            view.setLayoutParams(lp);
            view.setRevealX(0.0F);
            view.setContentWidth(0.0F);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTransformationMethod(savedTransformation);
            savedTransformation = null;
            Drawable[] drawables = savedDrawables;
            if (drawables != null) {
                // savedDrawables must have at least four entries, used in order as left, top,
                // right and bottom.
                view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }

            savedDrawables = null;
            view.requestLayout();
            String text = savedText;
            if (text != null) {
                view.setText(text);
            }

            savedText = null;
            pendingText = null;
            ++animationCount;
            revealAnimator = null;
        }

    }

    static {
        new ArrayList<>();
        // iconResIds holds these three fixed resource IDs in this order.
        Integer[] iconIds = new Integer[]{2131230990, 2131230991, 2131230992};
        iconResIds = kotlin.collections.CollectionsKt.arrayListOf(iconIds);
    }
}
