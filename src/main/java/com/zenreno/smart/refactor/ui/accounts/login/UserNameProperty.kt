package com.zenreno.smart.refactor.ui.accounts.login

/**
 * Property access { obj: PhoneLoginUiState -> obj.userName }
 */
internal object UserNameProperty {
    /**
     * Reads only userName, so other changes to the state leave this value the same.
     */
    fun get(state: PhoneLoginUiState): String = state.userName
}
