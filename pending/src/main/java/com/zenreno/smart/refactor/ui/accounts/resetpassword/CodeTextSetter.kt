package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.Lambda
import viewbinding.ResetPasswordBinding

internal class CodeTextSetter(
    private val receiver: ResetPasswordFragment,
    private val binding: ResetPasswordBinding
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // Only update the field when the text differs, so the cursor is not reset while typing
        if (it != binding.codeInput.text.toString()) {
            binding.codeInput.run {
                setText(it)
                // Puts the cursor after the new text, so for "1234" the selection index is 4.
                setSelection(it.length)
            }
        }
    }
}
