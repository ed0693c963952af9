/*
 * Forwards each checked-state change unchanged to PasswordSetupViewModel.onAgreementCheckedChange,
 * whether true or false.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

internal class AgreementCheckedChangeListener(
    private val viewModel: PasswordSetupViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(checked: Boolean) {
        viewModel.onAgreementCheckedChange(checked)
    }
}
