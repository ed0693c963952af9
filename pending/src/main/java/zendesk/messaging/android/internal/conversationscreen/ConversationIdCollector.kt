/*
 * Adapts a collector of conversation ids to a stream of screen states: the id is forwarded only
 * when a state has a conversation, and states without one are dropped.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector

internal class ConversationIdCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ConversationScreenState> {
    override suspend fun emit(value: ConversationScreenState) {
        value.conversation?.id?.let {
            collector.emit(it)
        }
    }
}
