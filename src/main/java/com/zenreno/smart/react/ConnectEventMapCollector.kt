/*
 * Narrows a map of connection flags to this device's flag, sending false when the id is missing or
 * its value is null.
 */
package com.zenreno.smart.react

import kotlinx.coroutines.flow.FlowCollector

class ConnectEventMapCollector(
    val downstream: FlowCollector<Boolean>,
    val did: String
) : FlowCollector<Map<String, Boolean?>> {
    override suspend fun emit(value: Map<String, Boolean?>) {
        val connected = value.get(did) ?: false
        downstream.emit(connected)
    }
}
