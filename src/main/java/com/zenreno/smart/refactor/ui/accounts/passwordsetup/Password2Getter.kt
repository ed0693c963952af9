package com.zenreno.smart.refactor.ui.accounts.passwordsetup

// create lambda Function1, invoke: (PasswordSetupState) -> String
internal object Password2Getter : (PasswordSetupState) -> String {
    /**
     * Selector for the second password field's text, taken from the state.
     */
    override fun invoke(state: PasswordSetupState): String = state.password2
}
