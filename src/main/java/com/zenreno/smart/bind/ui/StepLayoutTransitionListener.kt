package com.zenreno.smart.bind.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import com.zenreno.smart.getStatusBarHeight

/**
 * The QR code page's outer layout: once it has moved the code to the front (its end state), the
 * status bar's padding goes to the inner layout, which then shows the code enlarged.
 */
internal class StepLayoutTransitionListener(private val fragment: QRCodeFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        val binding = fragment.binding
        if (motionLayout != null && currentId == motionLayout.endState) {
            binding.root.setPadding(binding.root.paddingLeft, 0, binding.root.paddingRight, binding.root.paddingBottom)
            binding.contentLayout.setPadding(0, getStatusBarHeight(), 0, 0)
            binding.contentLayout.transitionToEnd()
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}

/**
 * The QR code page's inner layout: once the enlarged code is back at its start, the padding returns
 * to the outer layout, which moves back too.
 */
internal class StepLayoutTransitionListener2(private val fragment: QRCodeFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        val binding = fragment.binding
        if (motionLayout != null && currentId == motionLayout.startState) {
            binding.contentLayout.setPadding(0, 0, 0, 0)
            binding.root.setPadding(binding.root.paddingLeft, getStatusBarHeight(), binding.root.paddingRight, binding.root.paddingBottom)
            binding.root.transitionToStart()
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
