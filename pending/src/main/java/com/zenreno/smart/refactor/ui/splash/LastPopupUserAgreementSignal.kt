package com.zenreno.smart.refactor.ui.splash

/**
 * Sends true as the popup result; suspends while the channel cannot take it.
 */
private suspend fun SplashViewModel.lastPopupUserAgreementSignal() {
    popupResultChannel.send(true)
}
