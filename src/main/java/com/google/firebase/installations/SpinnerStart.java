/*
 * Runs one post-layout screen step chosen by kind; only kind 9 acts, casting the target to the
 * device search screen and spinning its loading view endlessly, one turn per second, at even
 * speed.
 */
package com.google.firebase.installations;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zenreno.smart.bind.ui.AddDeviceScanManualActivity;

/** Screen steps run after layout, by kind: 9 the device search screen's spinner starts turning. */
public final class SpinnerStart implements Runnable {
    private final Object target;
    private final int kind;

    public SpinnerStart(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            // Pivots of 0.5 relative to the view itself on both axes make it turn about its own
            // centre.
            RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1000);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            ((AddDeviceScanManualActivity) target).loadingView.startAnimation(spin);
        }
    }
}
