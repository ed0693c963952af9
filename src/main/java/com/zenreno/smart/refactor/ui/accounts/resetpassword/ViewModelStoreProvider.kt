/*
 * Returns the viewModelStore of the lazily resolved owner; the first call creates the owner and
 * later calls reuse it.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
