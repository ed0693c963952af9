/*
 * Flow collector that passes only true values on to a nullable downstream collector.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游转发 true 值
 */
internal class NpsTaskFilterCollector(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<Boolean> {
    /**
     * False values are dropped without emitting anything.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
