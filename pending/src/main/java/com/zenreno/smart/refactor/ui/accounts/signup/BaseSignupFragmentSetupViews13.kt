/*
 * Click handler that ignores the clicked view and calls onLoginClick on the fragment's entry view
 * model, read from its lazy holder and cast to EntryViewModel.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.view.View
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import kotlin.jvm.internal.Lambda

internal class BaseSignupFragmentSetupViews13(private val fragment: BaseSignupFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    public override fun invoke(it: View) {
        (fragment.entryViewModelLazy.value as EntryViewModel).onLoginClick()
    }

}
