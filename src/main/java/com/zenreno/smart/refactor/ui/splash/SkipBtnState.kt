package com.zenreno.smart.refactor.ui.splash

/**
 * Equality compares onSkipClicked by reference, so a new lambda makes an unequal state.
 */
data class SkipBtnState(
    val countdownTime: Int,
    val visible: Boolean,
    val onSkipClicked: () -> Unit
)
