/*
 * Flow collector that passes only true values downstream, taking nullable input.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游转发 true 值
 */
internal class SpecialFilterCollector(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null value throws NullPointerException here instead of being skipped.
        if (value!!) {
            downstream.emit(value)
        }
    }
}
