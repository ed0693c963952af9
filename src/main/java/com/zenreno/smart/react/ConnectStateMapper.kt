/*
 * For each emitted map, forwards the Boolean stored under key, or false when key is missing.
 */
package com.zenreno.smart.react

import kotlinx.coroutines.flow.FlowCollector

class ConnectStateMapper(val downstream: FlowCollector<Boolean>, val key: String) :
    FlowCollector<Map<String, Boolean>> {

    override suspend fun emit(value: Map<String, Boolean>) {
        downstream.emit(value[key] ?: false)
    }
}
