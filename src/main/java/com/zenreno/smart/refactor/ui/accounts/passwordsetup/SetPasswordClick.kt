/*
 * Click handler bound to one fragment: the tapped view is ignored, and each click hands an empty
 * string to the view model's setPassword.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SetPasswordClick(
    private val fragment: PasswordSetupFragment
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.viewModel.setPassword("")
    }
}
