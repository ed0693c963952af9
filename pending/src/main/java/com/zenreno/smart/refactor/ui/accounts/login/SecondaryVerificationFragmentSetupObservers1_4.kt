/*
 * Pushes the verification code from state into its input field and puts the cursor at the end.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.SignupFragmentBinding

internal class SecondaryVerificationFragmentSetupObservers1_4(private val fragment: SecondaryVerificationFragment, private val binding: SignupFragmentBinding) : (@ParameterName(name = "it") String) -> Unit {
    override fun invoke(it: String) {
        // Skips equal text, so echoing the user's own typing back does not call setText again or
        // move the cursor.
        if (binding.verificationCodeInput.text.toString() != it) {
            binding.verificationCodeInput.setText(it)
            binding.verificationCodeInput.setSelection(it.length)
        }
    }
}
