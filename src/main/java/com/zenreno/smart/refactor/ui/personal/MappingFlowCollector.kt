package com.zenreno.smart.refactor.ui.personal

// Emits each value downstream after passing it through transform.
class MappingFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val transform: (Any?) -> Any?
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * An exception from transform reaches the emitter, and nothing is emitted downstream.
     */
    override suspend fun emit(value: Any?) {
        val newValue = transform(value)
        downstream.emit(newValue)
    }
}
