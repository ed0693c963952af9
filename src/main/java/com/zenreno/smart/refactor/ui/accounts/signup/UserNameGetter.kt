/*
 * Reads the nullable userName from a SignupUiState for the user-name field.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

internal class UserNameGetter : (SignupUiState) -> String? {
    override inline fun invoke(state: SignupUiState): String? {
    	return state.userName
    }
}
