package com.zenreno.smart.refactor.ui.accounts.passwordsetup

// create lambda Function1, invoke: (PasswordSetupState) -> Boolean
internal object IsConfirmBtnEnableGetter : (PasswordSetupState) -> Boolean {
    /**
     * Selector for the confirm button's enabled flag, taken from the state.
     */
    override fun invoke(state: PasswordSetupState): Boolean = state.isConfirmBtnEnable
}
