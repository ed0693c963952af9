/*
 * Pushes a state string into etPassword2 only when it differs from the field's current text.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import databinding.PasswordSetupBinding

internal class Password2FieldSetter(
    private val binding: PasswordSetupBinding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Skipping equal text avoids setText resetting the cursor and re-firing text watchers.
        if (text != binding.etPassword2.text.toString()) {
            binding.etPassword2.setText(text)
        }
    }


}
