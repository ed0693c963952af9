/*
 * Finishes a clip animation on a ClipViewLayout. In mode 0 it starts the layout's restore
 * animation if one exists. Otherwise, and in every other mode, it clears the layout's isAnimating
 * flag so the layout sees no animation running.
 */
package com.zenreno.smart.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class ClipAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final ClipViewLayout layout;

    public ClipAnimatorListener(ClipViewLayout layout, int outerIndex) {
        super();
        mode = outerIndex;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // mode is fixed at construction. Only 0 has the restore step; any other value just ends
        // the animation.
        switch (mode){
            case 0:
                // 结束后接着播放恢复动画，没有时结束动画状态
                super.onAnimationEnd(animation);
                int initialState = ClipViewLayout.initialState;
                ValueAnimator restoreAnimator = layout.createRestoreAnimator();
                if (restoreAnimator != null) {
                    restoreAnimator.start();
                } else {
                    layout.isAnimating = false;
                }
                break;

            default:
                super.onAnimationEnd(animation);
                layout.isAnimating = false;
                break;
        }
    }
}
