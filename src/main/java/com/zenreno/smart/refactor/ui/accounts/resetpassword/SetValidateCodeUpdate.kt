/*
 * State update that replaces the entered verification code and leaves every other state field
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

internal class SetValidateCodeUpdate(
    private val code: String,
) : (ResetPasswordUiState) -> ResetPasswordUiState {
    override fun invoke(state: ResetPasswordUiState): ResetPasswordUiState =
        state.copy(validateCode = code)

}
