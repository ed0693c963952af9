package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;

import org.libpag.PAGImageView;

/**
 * Reports a PAGImageView animation's end to RRPAGImageViewManager: false for a natural end, true for a
 * cancel. Start, repeat and update are ignored.
 */
public final class PagAnimationListener implements PAGImageView.PAGImageViewListener {
    public final RRPAGImageViewManager manager;

    public PagAnimationListener(RRPAGImageViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(@NonNull PAGImageView pagView) {
    }

    @Override
    public void onAnimationEnd(@NonNull PAGImageView pagView) {
        manager.sendOnAnimationFinishEvent(pagView, false);
    }

    @Override
    public void onAnimationCancel(@NonNull PAGImageView pagView) {
        manager.sendOnAnimationFinishEvent(pagView, true);
    }

    @Override
    public void onAnimationRepeat(@NonNull PAGImageView pagView) {
    }

    @Override
    public void onAnimationUpdate(@NonNull PAGImageView pagView) {
    }
}
