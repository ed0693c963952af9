/*
 * Click handler that reads the fragment's vm at click time and calls signup on it.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.view.View

internal class SignupClickListener(
    private val fragment: PasswordSetupFragment,
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val vm = fragment.vm
        vm.signup()
    }
}
