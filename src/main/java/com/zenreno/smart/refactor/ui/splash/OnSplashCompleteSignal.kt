/*
 * Ends the splash by sending one event, chosen by login state alone.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.sendEvent

internal suspend fun SplashViewModel.onSplashCompleteSignal() {
    logTrace("onSplashComplete entered")
    // Logged-in users get AgreementAgreedEvent; everyone else gets AgreementDeclinedEvent.
    if (userRepo.isLogin()) {
        logTrace("send GotoHome")
        sendEvent(AgreementAgreedEvent)
    } else {
        logTrace("send GotoLogin")
        sendEvent(AgreementDeclinedEvent)
    }
}
