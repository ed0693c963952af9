/*
 * Chooses the CreationExtras for a view model in three tiers: the producer's extras when they are
 * non-null, else the resolved owner's default extras, else CreationExtras.Empty.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class BaseSignupFragmentSpecialViewModelsDefault4(private val extrasProducer: Function0<CreationExtras?>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0),
        Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both fall through to the owner.
        val extras: CreationExtras? = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = viewmodels.OwnerDelegates.ownerOf(ownerDelegate)
        // An owner that does not implement HasDefaultViewModelProviderFactory supplies no extras,
        // so Empty is returned.
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }

}
