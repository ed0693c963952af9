/*
 * Reads nextEnable from a SignupUiState as the submit-enabled flag.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

internal class SubmitEnabledGetter : (SignupUiState) -> Boolean {
    override inline fun invoke(state: SignupUiState): Boolean {
    	return state.nextEnable
    }
}
