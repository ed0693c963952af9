/*
 * No-argument callback that calls the view model's getValidateCode on every invocation.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

internal class ValidateCodeAction(
    private val viewModel: ThirdPartyBindViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getValidateCode()
    }
}
