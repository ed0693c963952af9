/*
 * Click handler that ignores the clicked view and passes the click on to the entry view model's
 * onSignupClick.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel

internal class PhoneLoginFragmentSetupViews6(private val phoneLoginFragment: PhoneLoginFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val entryViewModel: EntryViewModel = phoneLoginFragment.entryViewModel.value
        with(entryViewModel) {
            onSignupClick()
        }
    }
}
