package com.zenreno.smart.refactor.ui.splash

private suspend fun SplashViewModel.onSplashCompleteSignal() {
    logTrace("onSplashComplete entered")
    // Login state alone picks the destination; exactly one navigation effect is sent.
    if (userRepo.isLogin()) {
        logTrace("send GotoHome")
        sendEvent(SplashEffect.GotoHome)
    } else {
        logTrace("send GotoLogin")
        sendEvent(SplashEffect.GotoLogin)
    }
}
