/*
 * Forwards each call to the supplied owner producer; it keeps no cache, so every invocation runs
 * the producer again.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
