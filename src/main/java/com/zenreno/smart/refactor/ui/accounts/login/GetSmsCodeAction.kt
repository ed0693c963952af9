/*
 * Parameterless callback that calls getSmsCode on the view model each time it runs.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal class GetSmsCodeAction(
    private val viewModel: PhoneLoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getSmsCode()
    }
}
