/*
 * Forwards the end of a PAGImageView animation to its manager: a natural end reports a finish with
 * the flag false and a cancel reports it with true. Start, repeat and per-frame updates are
 * ignored.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;

import org.libpag.PAGImageView;

public final class RRPAGAnimationListener
    implements PAGImageView.PAGImageViewListener {
    /**
     * Receives every finish event; the view passed along tells it which animation ended.
     */
    public final RRPAGAnimationNativeManager rrPAGAnimationNativeManager;

    @Override
    public final void onAnimationStart(@NonNull PAGImageView pagView) {
    }

    @Override
    public final void onAnimationEnd(@NonNull PAGImageView pagView) {
        rrPAGAnimationNativeManager.sendOnAnimationFinishEvent(pagView, false);
    }

    @Override
    public final void onAnimationCancel(@NonNull PAGImageView pagView) {
        rrPAGAnimationNativeManager.sendOnAnimationFinishEvent(pagView, true);
    }

    @Override
    public final void onAnimationRepeat(@NonNull PAGImageView pagView) {
    }

    @Override
    public final void onAnimationUpdate(@NonNull PAGImageView pagView) {
    }

    public RRPAGAnimationListener(RRPAGAnimationNativeManager rrPAGAnimationNativeManager) {
        this.rrPAGAnimationNativeManager = rrPAGAnimationNativeManager;
    }
}
