/*
 * Pauses the dialog manager while the ad check runs and returns the check's result.
 */
package com.zenreno.smart.refactor.ui.splash

/**
 * 暂停 Dialog 管理器后检查广告，检查结束后恢复并显示下一个 Dialog
 */
suspend fun checkAdWithDialogPause(model: SplashViewModel): Boolean {
    model.dialogManager.paused = true
    // If checkAd throws, paused stays true and printNext is skipped.
    val result = model.checkAd()
    model.dialogManager.paused = false
    model.dialogManager.printNext()
    return result
}
