/*
 * Returns the viewModelStore of the owner, calling OwnerDelegates.ownerOf on the lazy delegate
 * again on every invocation.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import viewmodelowner.OwnerDelegates

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = OwnerDelegates.ownerOf(ownerDelegate).viewModelStore
}
