/*
 * Singleton selector that returns a UI state's nullable smsBtnState as a (PhoneLoginUiState) ->
 * ValidateBtnState? function.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState

/**
 * UI ステートの `smsBtnState` を読むプロパティ参照。
 */
internal object PhoneLoginFragmentSmsBtnStateGetter : (PhoneLoginUiState) -> ValidateBtnState? {
    override fun invoke(state: PhoneLoginUiState): ValidateBtnState? = state.smsBtnState
}
