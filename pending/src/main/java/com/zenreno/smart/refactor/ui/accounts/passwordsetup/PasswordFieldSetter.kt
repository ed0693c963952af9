package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import databinding.PasswordSetupBinding

// password setup
// create lambda Function1, invoke: (String) -> Unit
internal class PasswordFieldSetter(
    private val binding: PasswordSetupBinding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Skipping setText when the text already matches avoids resetting the cursor and refiring
        // the field's text watchers.
        if (text != binding.etPassword.text.toString()) binding.etPassword.setText(text) else Unit
    }
}
