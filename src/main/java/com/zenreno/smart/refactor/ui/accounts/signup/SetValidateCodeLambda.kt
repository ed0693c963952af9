/*
 * A reducer that stores the entered code, which next later submits.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

class SetValidateCodeLambda(private val code: String) : (SignupUiState) -> SignupUiState {

    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(code = code)
    }

}
