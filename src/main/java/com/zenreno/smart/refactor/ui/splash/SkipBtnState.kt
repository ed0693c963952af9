/*
 * Bundles the splash skip button's countdown seconds, visibility and click action.
 */
package com.zenreno.smart.refactor.ui.splash

data class SkipBtnState(
    @JvmField val countdownTime: Int,
    @JvmField val visible: Boolean,
    @JvmField val onSkipClicked: () -> Unit
)
