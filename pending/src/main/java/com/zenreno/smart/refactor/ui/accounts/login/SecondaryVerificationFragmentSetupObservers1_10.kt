/*
 * Mirrors the login-enabled flag from UI state onto the login button, so each emitted value
 * enables or disables it.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.SignupFragmentBinding

internal class SecondaryVerificationFragmentSetupObservers1_10(private val binding: SignupFragmentBinding) : (@ParameterName(name = "isLoginButtonEnable") Boolean) -> Unit {
    override fun invoke(isLoginButtonEnable: Boolean) {
        binding.loginButton.isEnabled = isLoginButtonEnable
    }
}
