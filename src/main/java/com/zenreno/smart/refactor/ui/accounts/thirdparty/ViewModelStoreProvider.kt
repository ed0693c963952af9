/*
 * Exposes the ViewModelStore of a lazily supplied owner.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The first call resolves ownerDelegate; after that, the Lazy supplies its resolved owner.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
