/*
 * Wraps a ChannelFlowOperator so invoking it with a collector passes that collector to the owner's
 * OooOO0o.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

private class CollectWithContextUndispatchedBlock(private val owner: ChannelFlowOperator<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        owner.OooOO0o(collector)
    }
}
