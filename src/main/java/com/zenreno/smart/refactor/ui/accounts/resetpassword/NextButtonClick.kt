/*
 * A View click handler that forwards every click to the fragment's viewModel.next().
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.view.View

private class NextButtonClick(private val fragment: ResetPasswordFragment) :
    Function1<View, Unit> {
    override fun invoke(it: android.view.View) {
        fragment.viewModel.next()
    }
}
