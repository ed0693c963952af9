package com.zenreno.smart.refactor.ui.accounts.login

import kotlinx.coroutines.flow.FlowCollector

/** Emits every collected value to [downstream] after mapping it with [transform]. */
public class TransformFlowCollector2(
    val downstream: FlowCollector<Any?>,
    val transform: (Any?) -> Any?
) : FlowCollector<Any?> {
    /**
     * If transform throws, the exception reaches the emitter and downstream gets nothing.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }
}
