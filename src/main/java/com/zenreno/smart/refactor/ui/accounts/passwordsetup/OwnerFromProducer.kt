/*
 * Calls the producer on each invocation and casts its result to ViewModelStoreOwner. A result that
 * is not an owner throws ClassCastException.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFromProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        val result = ownerProducer()
        return result as ViewModelStoreOwner
    }
}
