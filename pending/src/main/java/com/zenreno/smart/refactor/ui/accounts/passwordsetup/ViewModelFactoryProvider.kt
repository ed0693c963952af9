/*
 * Chooses the ViewModel factory. It prefers the default factory of the owner resolved through
 * OwnerDelegates.ownerOf from the lazy delegate. Otherwise it falls back to the default factory of
 * the fragment passed as viewModels.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodelowner.OwnerDelegates

class ViewModelFactoryProvider(
    private val viewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = OwnerDelegates.ownerOf(ownerDelegate)
        // Owners that do not implement HasDefaultViewModelProviderFactory give null here, which
        // selects the fragment fallback below.
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else null
        // Fall back to the fragment's own default factory.
        return factory ?: viewModels.defaultViewModelProviderFactory
    }
}
