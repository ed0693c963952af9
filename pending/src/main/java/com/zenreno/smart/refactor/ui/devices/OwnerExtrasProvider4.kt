/*
 * Resolves creation extras in three tiers: the producer's non-null result, then the lazily
 * resolved owner's defaults if it offers a default factory, and finally the empty map.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.savedstate.map.AbstractStateMap
import app.savedstate.map.EmptyStateMap

class OwnerExtrasProvider4(private val extrasProducer: (() -> AbstractStateMap?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<AbstractStateMap>(0), Function0<AbstractStateMap> {
    override fun invoke(): AbstractStateMap {
        extrasProducer?.invoke()?.let {
            return it
        }
        // Reading value forces the lazy owner, so the owner is resolved only when the producer
        // yields nothing.
        val owner = ownerDelegate.value
        val factory =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory.
        return EmptyStateMap.INSTANCE
    }
}
