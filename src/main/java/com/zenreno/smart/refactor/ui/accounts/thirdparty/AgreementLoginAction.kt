/*
 * Turns the view model's agreement-version-then-login call into a no-argument callback.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

internal class AgreementLoginAction(
    private val viewModel: ThirdPartyBindViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getAgreementVersionAndLogin()
    }
}
