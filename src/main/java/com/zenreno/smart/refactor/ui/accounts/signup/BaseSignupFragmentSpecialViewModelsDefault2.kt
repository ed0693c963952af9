package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Calls the owner producer and casts its result to ViewModelStoreOwner; a null result or one of
 * any other type fails the cast and throws.
 */
class BaseSignupFragmentSpecialViewModelsDefault2(private val ownerProducer:
        Function0<Any?>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
