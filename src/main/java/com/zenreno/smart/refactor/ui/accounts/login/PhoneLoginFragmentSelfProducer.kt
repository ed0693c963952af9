/*
 * Returns the same fragment it was built with on every call.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment

class PhoneLoginFragmentSelfProducer(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
