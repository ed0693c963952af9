/*
 * Singleton selector that returns a UI state's loginEnable flag as a Boolean function.
 */
package com.zenreno.smart.refactor.ui.accounts.login

/**
 * UI ステートの `loginEnable` を読むプロパティ参照。
 */
internal object PhoneLoginFragmentLoginEnableGetter : (PhoneLoginUiState) -> Boolean {
    override fun invoke(state: PhoneLoginUiState): Boolean = state.loginEnable
}
