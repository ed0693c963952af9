/*
 * Calls fragment.launchAgreement with argument 0, while LaunchAgreementSecond passes 1.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

internal class LaunchAgreementFirst(
    private val fragment: PasswordSetupFragment,
) : () -> Unit {
    override operator fun invoke() = fragment.launchAgreement(0)
}
