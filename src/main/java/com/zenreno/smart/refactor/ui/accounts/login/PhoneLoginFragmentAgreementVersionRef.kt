/*
 * Wraps the view model's getAgreementVersionAndLogin as a no-argument callback, and each invoke
 * calls it once.
 */
package com.zenreno.smart.refactor.ui.accounts.login

/**
 * `PhoneLoginViewModel.getAgreementVersionAndLogin` への関数参照。
 */
internal class PhoneLoginFragmentAgreementVersionRef(private val receiver: PhoneLoginViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.getAgreementVersionAndLogin()
    }
}
