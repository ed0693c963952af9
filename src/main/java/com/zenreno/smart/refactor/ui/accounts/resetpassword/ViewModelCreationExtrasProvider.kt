/*
 * Resolves CreationExtras for a view model in order: the producer's result if it is not null, then
 * the owner's default extras, then CreationExtras.Empty.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras

        // The lazy owner is read only when the producer is null or returns null, so it is not
        // forced otherwise.
        val owner = ownerDelegate.value
        return (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
