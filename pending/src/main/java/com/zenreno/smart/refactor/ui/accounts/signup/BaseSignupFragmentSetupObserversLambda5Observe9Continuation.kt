/*
 * Holds the saved value, step label and last result of one suspended emit call of its collector,
 * and on resume stores the result and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.signup

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the collector's suspending emit; resuming re-enters emit with this state.
class BaseSignupFragmentSetupObserversLambda5Observe9Continuation(
    private val owner: BaseSignupFragmentSetupObserversLambda5Observe9Collector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedValue: Any? = null
    var label: Int = 0
    var result: Result<Any?>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the step bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
