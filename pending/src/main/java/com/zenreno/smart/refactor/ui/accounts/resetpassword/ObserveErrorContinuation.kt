/*
 * Holds the suspended state of ObserveErrorCollector.emit: invokeSuspend stores the resume result,
 * sets label's sign bit and calls emit again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.resetpassword

// Continuation class for ObserveErrorCollector.emit
private class ObserveErrorContinuation(
    private val owner: ObserveErrorCollector,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var label = 0
    var value: Any? = null
    var result: Any? = null
    /**
     * The sign bit is OR-ed into label before the call, so a label of 1 becomes -2147483647 while
     * its low bits stay.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // flags this continuation as resumed for emit
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
