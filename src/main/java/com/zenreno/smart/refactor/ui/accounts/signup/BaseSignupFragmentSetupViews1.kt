/*
 * Click handler that ignores the clicked view and launches the fragment view model's next in that
 * view model's scope, without waiting for it to finish.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class BaseSignupFragmentSetupViews1(private val fragment: BaseSignupFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    public override fun invoke(it: View): Unit {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.next()
        }
    }

}
