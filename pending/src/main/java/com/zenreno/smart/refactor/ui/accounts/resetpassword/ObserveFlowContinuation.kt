/*
 * Holds the suspended state of ObserveFlowCollector.emit; on resume, invokeSuspend stores the
 * result, sets label's sign bit and calls emit with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.resetpassword

// Continuation class for ObserveFlowCollector.emit
private class ObserveFlowContinuation(
    private val owner: ObserveFlowCollector,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var label = 0
    var value: Any? = null
    var result: Any? = null
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // flags this continuation as resumed for emit
        this.label = this.label or Int.MIN_VALUE
        // Whatever emit returns, whether a value or a suspension marker, is returned unchanged
        // from invokeSuspend.
        return owner.emit(null, this)
    }
}
