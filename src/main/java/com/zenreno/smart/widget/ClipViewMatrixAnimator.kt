/*
 * Animates a zoom of the ClipViewLayout image: each frame starts again from startMatrix and scales
 * about the layout's midPoint.
 */
package com.zenreno.smart.widget

import android.animation.ValueAnimator
import android.graphics.Matrix

class ClipViewMatrixAnimator constructor(
    private val clipViewLayout: ClipViewLayout,
    private val startMatrix: Matrix,
    private val startScale: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val m = clipViewLayout.imageMatrix
        m.set(startMatrix)
        // animatedValue is an absolute scale, so dividing by startScale makes it relative to
        // startMatrix; e.g. startScale 2 and a value of 3 give 1.5.
        val scaleX: Float = (animation.animatedValue as Float) / startScale
        val scaleY: Float = (animation.animatedValue as Float) / startScale
        m.postScale(
            scaleX,
            scaleY,
            clipViewLayout.midPoint.x,
            clipViewLayout.midPoint.y
        )
        clipViewLayout.imageView.setImageMatrix(m)
    }
}
