/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model. It uses the store owner's
 * default factory when the owner offers one, and otherwise falls back to the fragment's own
 * default factory.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodellazy.ViewModelLazyOwners

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested, not when this provider is built.
        val owner: ViewModelStoreOwner = ViewModelLazyOwners.ownerOf(this.ownerDelegate)
        if (owner is HasDefaultViewModelProviderFactory) {
            // The safe cast repeats the type check above, and a null factory from the owner falls
            // through to the fragment.
            val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        // Reached when the owner is a plain ViewModelStoreOwner without a default factory.
        val factory = fragment.defaultViewModelProviderFactory
        return factory
    }
}
