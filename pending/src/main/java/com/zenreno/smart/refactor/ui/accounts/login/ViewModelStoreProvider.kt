/*
 * Yields the ViewModelStore of the lazily resolved owner each time it is invoked.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import viewmodellazy.ViewModelLazyOwners

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    /**
     * Nothing is cached here, so every call reads the store from the owner again.
     */
    override operator fun invoke() : ViewModelStore = ViewModelLazyOwners.ownerOf(this.ownerDelegate).viewModelStore
}
