/*
 * Returns the ViewModelStore of whichever owner OwnerDelegates.ownerOf resolves from the lazy
 * delegate, on every call.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BaseSignupFragmentSpecialViewModelsDefault3(private val ownerDelegate:
        Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore =
            viewmodels.OwnerDelegates.ownerOf(ownerDelegate).viewModelStore

}
