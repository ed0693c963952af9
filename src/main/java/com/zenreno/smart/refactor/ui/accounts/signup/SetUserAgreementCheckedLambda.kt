/*
 * A reducer that stores the given checked flag in isUserAgreementChecked, leaving the Korea
 * agreement flag alone.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

class SetUserAgreementCheckedLambda(private val checked: Boolean) : (SignupUiState) -> SignupUiState {
    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(isUserAgreementChecked = checked)
    }
}
