/*
 * Picks the ViewModelProvider.Factory: the resolved owner's default factory when that owner
 * implements HasDefaultViewModelProviderFactory, otherwise the given fragment's own default
 * factory.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BaseSignupFragmentSpecialViewModelsDefault5(private val thisViewModels:
        Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        val owner = viewmodels.OwnerDelegates.ownerOf(ownerDelegate)
        val factory = owner as? HasDefaultViewModelProviderFactory
        // The ?. call gives null both when the owner lacks the interface and when it has no
        // factory.
        val defaultViewModelProviderFactory = factory?.defaultViewModelProviderFactory
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        // This fallback keeps a factory available when the owner is a plain ViewModelStoreOwner.
        return thisViewModels.defaultViewModelProviderFactory
    }

}
