/*
 * Supplies creation extras as a zero-argument function. A caller-given producer wins when it
 * returns non-null. Otherwise it uses the default extras of the owner resolved from the lazy
 * delegate, or EmptyViewModelExtras.INSTANCE.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import extras.EmptyViewModelExtras
import extras.ViewModelExtras
import viewmodelowner.OwnerDelegates

class CreationExtrasProvider(
    private val extrasProducer: (() -> ViewModelExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelExtras {
    override operator fun invoke(): ViewModelExtras {
        // A producer that returns null falls through to the owner path, the same as having no
        // producer at all.
        extrasProducer?.invoke()?.let { return it }
        // Otherwise use the owner's default extras, or empty extras.
        val owner = OwnerDelegates.ownerOf(ownerDelegate)
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else EmptyViewModelExtras.INSTANCE
    }
}
