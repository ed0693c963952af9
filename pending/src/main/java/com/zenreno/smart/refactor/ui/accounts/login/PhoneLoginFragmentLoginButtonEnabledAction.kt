/*
 * Sets the login button's enabled flag from each Boolean it receives, so true enables the button
 * and false disables it.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.PhoneLoginBinding

/**
 * `binding.loginButton.isEnabled = it`。
 */
internal class PhoneLoginFragmentLoginButtonEnabledAction(private val binding: PhoneLoginBinding) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.loginButton.isEnabled = it
    }
}
