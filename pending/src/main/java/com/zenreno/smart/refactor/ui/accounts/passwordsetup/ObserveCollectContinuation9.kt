/*
 * Saves the suspended state of TransformingFlowCollector.emit. On resumption, invokeSuspend stores
 * the outcome and re-enters emit with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ObserveCollectContinuation9(
    private val collector: TransformingFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0
    var savedValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome is stored first so that emit, called with a null value, can find it; a label
        // of 1 then becomes -2147483647, keeping its low bits.
        this.result = result
        // flag the resumption so emit continues from its saved state
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
