/*
 * Reducer that flips isSmsLogin, which decides whether login() builds an SMS request or a password
 * request.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal object ToggleSmsLoginMode : (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(state: PhoneLoginUiState): PhoneLoginUiState {
        return state.copy(isSmsLogin = !state.isSmsLogin)
    }
}
