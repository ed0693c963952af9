/*
 * A reducer that replaces userName, which next and sendValidationCode later read from the state.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

class SetUsernameLambda(private val userName: String) : (SignupUiState) -> SignupUiState {

    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(userName = userName)
    }
}
