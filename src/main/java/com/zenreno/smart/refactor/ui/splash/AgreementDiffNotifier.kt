/*
 * Signals that the agreements are signed by sending true on the view model's channel.
 */
package com.zenreno.smart.refactor.ui.splash

internal suspend fun SplashViewModel.notifyAgreementSigned() {
    agreementSignedChannel.send(true)
}
