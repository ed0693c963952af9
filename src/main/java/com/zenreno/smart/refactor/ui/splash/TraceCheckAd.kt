/*
 * Runs checkAdWithDialogPause through traceTask labelled "checkAD" and returns traceTask's result.
 */
package com.zenreno.smart.refactor.ui.splash

/**
 * 追踪执行广告检查
 */
suspend fun traceCheckAd(model: SplashViewModel): Boolean {
    return model.traceTask("checkAD") {
        checkAdWithDialogPause(model)
    }
}
