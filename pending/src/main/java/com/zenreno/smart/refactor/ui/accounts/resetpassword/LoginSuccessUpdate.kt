/*
 * State update that sets the reset-password status to success and keeps all other fields
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.ui.accounts.LoginStatusSuccess

internal object LoginSuccessUpdate : (ResetPasswordUiState) -> ResetPasswordUiState {
    override fun invoke(state: ResetPasswordUiState): ResetPasswordUiState =
        state.copy(status = LoginStatusSuccess)
}
