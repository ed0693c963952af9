/*
 * Continuation for a StringFlowCollector. When resumed, invokeSuspend records the result in the
 * result field and calls the collector's emit once more with null and itself as continuation. m is
 * never written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.login

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 字符串流数据收集连续性
 */
internal class StringFlowCollectorContinuation(
    private val flowCollector: StringFlowCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    internal var m: Any? = null

    internal var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return flowCollector.emit(null, this)
    }
}
