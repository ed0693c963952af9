/*
 * Click handler that ignores the clicked view and calls login on the fragment's phone login view
 * model.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View

internal class PhoneLoginFragmentSetupViews5(private val phoneLoginFragment: PhoneLoginFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val phoneLoginViewModel = phoneLoginFragment.phoneLoginViewModel
        with(phoneLoginViewModel) {
            login()
        }
    }
}
