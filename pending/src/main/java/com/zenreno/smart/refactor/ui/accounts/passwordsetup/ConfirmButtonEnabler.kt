package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import databinding.PasswordSetupBinding

// create lambda Function1, invoke: (Boolean) -> Unit
internal class ConfirmButtonEnabler(
    private val binding: PasswordSetupBinding
) : (Boolean) -> Unit {
    /**
     * A disabled button ignores taps, so confirm is blocked while enabled is false.
     */
    override fun invoke(enabled: Boolean) {
        // confirm button
        binding.btnConfirm.isEnabled = enabled
    }
}
