/*
 * Singleton selector that returns a UI state's isSmsBtnEnable flag as a Boolean function.
 */
package com.zenreno.smart.refactor.ui.accounts.login

/**
 * UI ステートの `isSmsBtnEnable` を読むプロパティ参照。
 */
internal object PhoneLoginFragmentSmsBtnEnableGetter : (PhoneLoginUiState) -> Boolean {
    override fun invoke(state: PhoneLoginUiState): Boolean = state.isSmsBtnEnable
}
