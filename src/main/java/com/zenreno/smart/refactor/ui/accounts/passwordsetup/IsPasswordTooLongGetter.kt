package com.zenreno.smart.refactor.ui.accounts.passwordsetup

// create lambda Function1, invoke: (PasswordSetupState) -> Boolean
internal object IsPasswordTooLongGetter : (PasswordSetupState) -> Boolean {
    /**
     * Selector that exposes only the isPasswordTooLong flag from the state.
     */
    override fun invoke(state: PasswordSetupState): Boolean = state.isPasswordTooLong
}
