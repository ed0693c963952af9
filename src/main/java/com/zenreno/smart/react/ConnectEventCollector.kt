/*
 * Turns each upstream map of did to connection flag into a single boolean for this collector's did
 * and emits it downstream.
 */
package com.zenreno.smart.react

import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * connect event collector
 * @property onNext downstream collector
 */
internal class ConnectEventCollector(
    private val onNext: FlowCollector<Any?>,
    private val did: String?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val map = value as Map<String, Boolean>
        // An absent entry yields false rather than null.
        val isConnect = map[did] ?: false
        onNext.emit(isConnect)
    }
}
