/*
 * Supplies the creation extras for a lazily created view model as a no-argument function, reading
 * them at call time rather than at construction.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import viewmodelextras.EmptyViewModelExtras
import viewmodelextras.ViewModelExtras
import viewmodellazy.ViewModelLazyOwners

class ViewModelExtrasProvider(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Function0<ViewModelExtras> {

    // Producer's extras first, then the owner's defaults, else the empty extras.
    override operator fun invoke() : ViewModelExtras {
        // Because the elvis operator runs its right side only on null, the owner delegate is not
        // resolved when the producer yields extras. A result of any other type throws at the cast.
        val extras = this.extrasProducer?.invoke() as ViewModelExtras?
            ?: ViewModelLazyOwners.ownerOf(this.ownerDelegate)
                .let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                }
        // Never returns null, so callers always receive an extras object even when the owner
        // offers no default extras.
        return extras ?: EmptyViewModelExtras.INSTANCE
    }
}
