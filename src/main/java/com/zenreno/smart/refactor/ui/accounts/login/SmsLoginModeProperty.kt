package com.zenreno.smart.refactor.ui.accounts.login

/**
 * Property access { obj: PhoneLoginUiState -> obj.isSMSLoginMode }
 */
internal object SmsLoginModeProperty {
    /**
     * Reads only the isSMSLoginMode flag of the given state.
     */
    fun get(state: PhoneLoginUiState): Boolean = state.isSMSLoginMode
}
