/*
 * Applies transform to each emitted value and suspends until the downstream collector has emitted
 * the result.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector<T, R>(
    val downstream: FlowCollector<R>,
    val transform: (T) -> R,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(transform(value))
}
