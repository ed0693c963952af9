/*
 * Holds the resume point of ObserveCollectorC.emit across a suspension, keeping its progress in
 * label, savedState and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Resumable state of [ObserveCollectorC.emit]. */
class ObserveContinuationC(val collector: ObserveCollectorC, completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var savedState: Any? = null
    var label = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the resume point in the low bits, so label 1 becomes
        // 0x80000001; emit then runs again with this object and a null value.
        this.label = this.label.or(Int.MIN_VALUE)
        return collector.emit(null, this)
    }
}
