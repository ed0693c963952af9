/*
 * Writes a phone string into the phone input field unless the field already shows it.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import viewbinding.ResetPasswordBinding

/**
 * 文本变化时更新输入框内容与光标位置。
 */
private class PhoneInputUpdater(
    private val fragment: ResetPasswordFragment,
    private val binding: ResetPasswordBinding
) : (String) -> Unit {
    override fun invoke(phone: String) {
        // Skipping equal text keeps the cursor in place and avoids firing text change listeners
        // again.
        if (binding.phoneInput.text.toString() != phone) {
            binding.phoneInput.setText(phone)
            // Puts the cursor at the end: after setting "1234" it sits at index 4.
            binding.phoneInput.setSelection(binding.phoneInput.text.length)
        }
    }
}
