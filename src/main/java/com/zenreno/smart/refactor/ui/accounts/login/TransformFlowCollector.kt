package com.zenreno.smart.refactor.ui.accounts.login

import kotlinx.coroutines.flow.FlowCollector

/** Emits every collected value to [downstream] after mapping it with [transform]. */
public class TransformFlowCollector(
    val downstream: FlowCollector<Any?>,
    val transform: (Any?) -> Any?
) : FlowCollector<Any?> {
    /**
     * Suspends the emitter until downstream accepts the mapped value, so order is kept.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }
}
