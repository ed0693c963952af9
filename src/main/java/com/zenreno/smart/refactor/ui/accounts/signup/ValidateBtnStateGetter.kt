/*
 * Reads validateBtnState from a SignupUiState and returns the non-null value as it stands.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState

internal class ValidateBtnStateGetter : (SignupUiState) -> ValidateBtnState {
    override inline fun invoke(state: SignupUiState): ValidateBtnState {
    	return state.validateBtnState
    }
}
