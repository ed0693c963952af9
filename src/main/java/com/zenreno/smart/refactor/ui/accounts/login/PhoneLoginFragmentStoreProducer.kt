/*
 * Returns the ViewModelStore of the lazily resolved owner; the first invoke triggers that owner's
 * lazy initialization.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class PhoneLoginFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
