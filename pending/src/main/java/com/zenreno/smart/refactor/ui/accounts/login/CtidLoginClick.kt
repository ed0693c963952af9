/*
 * Click handler that starts CTID login through the view model only after privacy agreement is
 * recorded.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View

internal class CtidLoginClick(
    private val delegate: PhoneLoginDelegate,
    private val viewModel: PhoneLoginViewModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        val privacyAgree = delegate.thirdPartyLoginRepository.isPrivacyAgreed(delegate.fragment.o000000())
        // Without agreement, a toast shows and the view model is skipped.
        if (!privacyAgree) {
            delegate.fragment.showToast(2131821440)
            return
        }
        viewModel.onCTIDClicked()
    }
}
