/*
 * State update that replaces the username with the given text and leaves the other fields
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

internal class SetUsernameUpdate(
    private val username: String,
) : (ResetPasswordUiState) -> ResetPasswordUiState {
    override fun invoke(state: ResetPasswordUiState): ResetPasswordUiState =
        state.copy(username = username)
}
