package com.zenreno.smart.refactor.ui.accounts.login

import databinding.PhoneLoginBinding

/**
 * Puts the account into the account input field unless the field already shows it.
 */
internal class AccountInputHandler(
    private val fragment: PhoneLoginFragment,
    private val binding: PhoneLoginBinding
) : (String) -> Unit {
    override fun invoke(account: String) {
        // Equal text is left alone, so the cursor and typing in progress are not reset.
        if (binding.accountInput.text.toString() != account) {
            binding.accountInput.setText(account)
        }
    }
}
