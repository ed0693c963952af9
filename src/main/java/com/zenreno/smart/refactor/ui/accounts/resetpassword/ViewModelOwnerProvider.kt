/*
 * Adapts a lambda that produces an owner to Function0, calling it anew on each invoke without
 * caching.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
