/*
 * Continuation for a StringFlowCollectorTwo. Each resumption stores the incoming result in the
 * result field, then re-enters the collector's emit with a null value and this object as its
 * continuation. m stays unwritten here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.login

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 字符串流数据收集二连续性
 */
internal class StringFlowCollectorTwoContinuation(
    private val flowCollector: StringFlowCollectorTwo,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    internal var m: Any? = null

    internal var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return flowCollector.emit(null, this)
    }
}
