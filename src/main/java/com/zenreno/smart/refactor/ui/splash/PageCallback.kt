package com.zenreno.smart.refactor.ui.splash

/** Button callback of a one-button message dialog. */
fun interface PageCallback {
    fun confirm()
}
