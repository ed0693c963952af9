/*
 * Returns, on every call, the same fragment it was constructed with.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class BaseSignupFragmentSpecialViewModelsDefault1(private val thisViewModels:
        Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    public override fun invoke(): Fragment = thisViewModels

}
