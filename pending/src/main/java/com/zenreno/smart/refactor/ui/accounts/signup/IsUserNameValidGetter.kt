/*
 * Reads validateBtnEnable from a SignupUiState as the user-name validity flag.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

internal class IsUserNameValidGetter : (SignupUiState) -> Boolean {
    override inline fun invoke(state: SignupUiState): Boolean {
    	return state.validateBtnEnable
    }
}
