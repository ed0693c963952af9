/*
 * Runs each emitted value through mapper and forwards the result to downstream, one for one and in
 * order, suspending until downstream's emit returns.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val mapper: (Any?) -> Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(mapper(value))
    }
}
