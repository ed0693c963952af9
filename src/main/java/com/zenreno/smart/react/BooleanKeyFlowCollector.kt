/*
 * Forwards the Boolean stored under key in each emitted map, sending false when the entry is
 * missing or null.
 */
package com.zenreno.smart.react

import kotlinx.coroutines.flow.FlowCollector

class BooleanKeyFlowCollector(
    val upstream: FlowCollector<Boolean>,
    val key: String
) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(value: Map<String, Any?>) {
        upstream.emit(value[key] as Boolean? ?: false)
    }
}
