/*
 * Wraps an owner-producing lambda as a Function0 and calls it again on every invoke without
 * caching.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.ViewModelStoreOwner

class PhoneLoginFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
  Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
