/*
 * Copies each emitted user name string straight into the user name view's text.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.SignupFragmentBinding

internal class SecondaryVerificationFragmentSetupObservers1_2(private val binding: SignupFragmentBinding) : (@ParameterName(name = "it") String) -> Unit {
    override fun invoke(it: String) {
        binding.userNameView.text = it
    }
}
