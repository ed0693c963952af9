/*
 * Reads the isUserAgreementChecked flag from a SignupUiState for state selection.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

internal class IsUserAgreementCheckedGetter : (SignupUiState) -> Boolean {
    override inline fun invoke(state: SignupUiState): Boolean {
    	return state.isUserAgreementChecked
    }
}
