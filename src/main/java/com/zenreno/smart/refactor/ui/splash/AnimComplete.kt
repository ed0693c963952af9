/*
 * Splash event wrapping the callback for a finished animation.
 */
package com.zenreno.smart.refactor.ui.splash

data class AnimComplete(val onAnimComplete: () -> Unit) : SplashEventBase() {

    override fun toString(): String = "Anim(onAnimComplete=$onAnimComplete)"
}
