/*
 * Calls fragment.launchAgreement with argument 1, the counterpart of LaunchAgreementFirst's 0.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

internal class LaunchAgreementSecond(
    private val fragment: PasswordSetupFragment,
) : () -> Unit {
    override operator fun invoke() = fragment.launchAgreement(1)
}
