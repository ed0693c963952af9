/*
 * Forwards the end of a PAGView animation to its manager: a natural end reports a finish with the
 * flag false and a cancel reports it with true. Start, repeat and per-frame updates are ignored.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;

import org.libpag.PAGView;

public final class RRPAGSimpleNativeListener
    implements PAGView.PAGViewListener {
    /**
     * Receives every finish event; the view passed along tells it which animation ended.
     */
    public final RRPAGSimpleNativeManager rrpagSimpleNativeManager;

    @Override
    public final void onAnimationStart(@NonNull PAGView pagView) {
    }

    @Override
    public final void onAnimationEnd(@NonNull PAGView pagView) {
        rrpagSimpleNativeManager.sendOnAnimationFinishEvent(pagView, false);
    }

    @Override
    public final void onAnimationCancel(@NonNull PAGView pagView) {
        rrpagSimpleNativeManager.sendOnAnimationFinishEvent(pagView, true);
    }

    @Override
    public final void onAnimationRepeat(@NonNull PAGView pagView) {
    }

    @Override
    public final void onAnimationUpdate(@NonNull PAGView pagView) {
    }

    public RRPAGSimpleNativeListener(RRPAGSimpleNativeManager rrpagSimpleNativeManager) {
        this.rrpagSimpleNativeManager = rrpagSimpleNativeManager;
    }
}
