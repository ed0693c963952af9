/*
 * Wraps one fragment as a function that always returns that same instance.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
