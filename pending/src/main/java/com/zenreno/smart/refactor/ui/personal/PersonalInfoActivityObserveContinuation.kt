@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.personal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds emit's state across a suspension: label records where to resume, result holds the value it
 * resumes with.
 */
class PersonalInfoActivityObserveContinuation(
    private val collector: FlowCollector2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    public var savedValue: Any? = null
    public var label: Int = 0
    public var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells emit that it is being resumed rather than called fresh.
        this.label = this.label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
