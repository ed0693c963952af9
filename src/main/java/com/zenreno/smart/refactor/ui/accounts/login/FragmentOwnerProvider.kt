/*
 * Returns the same wrapped fragment instance on every invocation, without checking it.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {

    override operator fun invoke() : Fragment = this.fragment
}
