package com.zenreno.smart.refactor.ui.personal

// Emits each value downstream after passing it through transform.
class MappingFlowCollectorAlt(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val transform: (Any?) -> Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Returns only after downstream has handled the mapped value, so the caller waits on it.
     */
    override suspend fun emit(value: Any?) {
        val out = transform(value)
        downstream.emit(out)
    }
}
