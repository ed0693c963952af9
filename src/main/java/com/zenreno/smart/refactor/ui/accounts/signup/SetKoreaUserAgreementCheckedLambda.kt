/*
 * A reducer that stores the given checked flag in isKoreaUserAgreementChecked, separate from
 * isUserAgreementChecked.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

class SetKoreaUserAgreementCheckedLambda(private val checked: Boolean) : (SignupUiState) -> SignupUiState {
    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(isKoreaUserAgreementChecked = checked)
    }
}
