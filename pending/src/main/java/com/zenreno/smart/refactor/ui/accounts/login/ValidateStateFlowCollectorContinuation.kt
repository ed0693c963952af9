/*
 * Continuation for a ValidateStateFlowCollector. On resumption, invokeSuspend records the result
 * in its result field and calls emit again, giving null as the value and itself as the
 * continuation. m is not set anywhere here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.login

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 验证状态流收集连续性
 */
internal class ValidateStateFlowCollectorContinuation(
    private val flowCollector: ValidateStateFlowCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    internal var m: Any? = null

    internal var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return flowCollector.emit(null, this)
    }
}
