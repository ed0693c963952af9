/*
 * A reducer that sets the loading flag to the given show value.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

class SetLoadingLambda(private val show: Boolean) : (SignupUiState) -> SignupUiState {

    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(loading = show)
    }

}
