/*
 * Reducer that puts loginStatus back to LoginStatusIdle. It is used after countdown ticks and
 * after a successful code validation.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle

internal object ResetLoginStatus : (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(state: PhoneLoginUiState): PhoneLoginUiState {
        return state.copy(loginStatus = LoginStatusIdle)
    }
}
