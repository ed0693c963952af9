/*
 * Wraps a Fragment as a function that returns it on every call.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
