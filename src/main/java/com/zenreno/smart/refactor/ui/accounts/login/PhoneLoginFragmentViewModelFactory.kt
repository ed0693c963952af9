/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when it provides one,
 * otherwise the fragment's own default factory.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class PhoneLoginFragmentViewModelFactory(private val fragment: Fragment,
                                         private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val factory: ViewModelProvider.Factory?
    return ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: run {
      factory = fragment.defaultViewModelProviderFactory
      factory
    })
  }
}
