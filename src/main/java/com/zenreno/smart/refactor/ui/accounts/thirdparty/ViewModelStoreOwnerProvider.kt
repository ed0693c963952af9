/*
 * Adapts an owner-producing function to the function type without caching.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    /**
     * Each call runs the producer again.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
