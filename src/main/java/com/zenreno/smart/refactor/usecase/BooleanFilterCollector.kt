/*
 * Wraps a downstream collector and forwards only true values, so every false emission is dropped
 * here.
 */
package com.zenreno.smart.refactor.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * 布尔过滤收集器：只向下游转发 true 值
 */
class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
