/*
 * TypeEvaluator for a PointF animation whose start and end values must be PointF. Each axis comes
 * from OooO0o_2.scaleOffset given end, start, fraction and start. The result is written into the
 * one PointF passed at construction, so every frame returns that same mutated object.
 */
package com.zenreno.smart.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import androidx.camera.core.impl.OooO0o_2;

/**
 * 裁剪动画，点移动
 */
public final class PointFEvaluator implements TypeEvaluator {

    public final PointF mPointF;

    public PointFEvaluator(PointF pointF) {
        this.mPointF = pointF;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF startPointF = (PointF) startValue;
        PointF endPointF = (PointF) endValue;
        int initialState = ClipViewLayout.initialState;
        float startX = startPointF.x;
        mPointF.x = OooO0o_2.scaleOffset(endPointF.x, startX, fraction, startX);
        float startY = startPointF.y;
        mPointF.y = OooO0o_2.scaleOffset(endPointF.y, startY, fraction, startY);
        return mPointF;
    }
}
