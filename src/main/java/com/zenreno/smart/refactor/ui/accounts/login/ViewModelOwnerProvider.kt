/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier by calling it and casting the
 * result.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {

    /**
     * A null or non-owner result throws at this cast.
     */
    override operator fun invoke() : ViewModelStoreOwner = this.ownerProducer() as ViewModelStoreOwner
}
