/*
 * Picks the view-model factory for an owner-scoped lookup: the lazily resolved owner's default
 * factory when it has one, otherwise the fragment's own default factory.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerFactoryProvider5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val factory =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's factory rather than failing.
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
