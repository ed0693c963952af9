/*
 * Continuation used when a RegionFlowCollector suspends. On resumption, invokeSuspend keeps the
 * result in its result field and re-enters emit with a null value, passing itself as the
 * continuation. m is left untouched here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.login

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 区域流数据收集连续性
 */
internal class RegionFlowCollectorContinuation(
    private val flowCollector: RegionFlowCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    internal var m: Any? = null

    internal var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return flowCollector.emit(null, this)
    }
}
