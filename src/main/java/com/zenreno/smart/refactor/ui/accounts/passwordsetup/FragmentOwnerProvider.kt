/*
 * Zero-argument function that returns the same fragment given at construction on every call.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val viewModels: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = viewModels
}
