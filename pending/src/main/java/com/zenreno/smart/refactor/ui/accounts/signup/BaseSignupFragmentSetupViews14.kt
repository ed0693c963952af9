/*
 * Click handler that ignores the clicked view and calls the fragment's onSignupSuccess.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.view.View
import kotlin.jvm.internal.Lambda

internal class BaseSignupFragmentSetupViews14(private val fragment: BaseSignupFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    public override fun invoke(it: View): Unit {
        fragment.onSignupSuccess()
    }

}
