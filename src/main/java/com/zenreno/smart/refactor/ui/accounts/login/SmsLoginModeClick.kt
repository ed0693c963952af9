/*
 * Click handler that ignores the tapped view and calls toggleSMSLoginMode on the view model.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View

internal class SmsLoginModeClick(
    private val viewModel: PhoneLoginViewModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.toggleSMSLoginMode()
    }
}
