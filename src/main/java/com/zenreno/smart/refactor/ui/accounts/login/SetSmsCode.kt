/*
 * Reducer that replaces the SMS code field. login() reads this field when SMS mode is on.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal class SetSmsCode(private val smsCode: String) : (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(it: PhoneLoginUiState): PhoneLoginUiState {
        return it.copy(smsCode = smsCode)
    }
}
