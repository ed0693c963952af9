/*
 * Wraps a flow collector so each empty list is dropped and only non-empty lists reach the wrapped
 * collector.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListCollector<T>(private val collector: FlowCollector<List<T>>) :
    FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
