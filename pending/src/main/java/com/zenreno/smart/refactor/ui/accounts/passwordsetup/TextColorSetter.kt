package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.utils.PasswordEncoder
import databinding.PasswordSetupBinding

// create lambda Function1, invoke: (Boolean) -> Unit
internal class TextColorSetter(
    private val binding: PasswordSetupBinding
) : (Boolean) -> Unit {
    /**
     * The tip colour is resolved through binding. Only the id argument differs between the two
     * cases; the last argument stays 0.
     */
    override fun invoke(tooLong: Boolean) {
        // the theme colour attribute depends on whether the password is too long
        binding.tvPasswordTip.setTextColor(
            PasswordEncoder.resolveColor(
                binding,
                if (tooLong) {
                    2130968909
                } else {
                    2130970024
                }, 0
            )
        )
    }

}
