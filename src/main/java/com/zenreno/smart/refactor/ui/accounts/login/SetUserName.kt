/*
 * Reducer that replaces the username. Both login() and getSmsCode read it from state when they
 * send a request.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal class SetUserName(private val username: String) :
    (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(state: PhoneLoginUiState): PhoneLoginUiState {
        return state.copy(username = username)
    }
}
