/*
 * Reports the last agreement popup as finished by sending true on popupResultChannel.
 */
package com.zenreno.smart.refactor.ui.splash

internal suspend fun SplashViewModel.lastPopupUserAgreementSignal() {
    popupResultChannel.send(true)
}
