/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException when the fragment is detached.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhoneLoginFragmentActivityFactory(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
