/*
 * Adapts a FlowCollector of R to accept T by mapping each emitted value before forwarding it.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import kotlinx.coroutines.flow.FlowCollector

// FlowCollector 包装器：先对值做变换，再发射给下游
class TransformingFlowCollector<in T, R>(
    @JvmField val downstream: FlowCollector<R>,
    @JvmField val transform: (T) -> R
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If transform throws, the exception reaches the caller and downstream receives nothing.
        downstream.emit(transform(value))
    }
}
