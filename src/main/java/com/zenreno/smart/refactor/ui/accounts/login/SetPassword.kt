/*
 * Reducer that replaces the password field with the value typed in. The other fields are copied
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal class SetPassword(val pwd: String) : (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(it: PhoneLoginUiState): PhoneLoginUiState {
        return it.copy(password = pwd)
    }
}
