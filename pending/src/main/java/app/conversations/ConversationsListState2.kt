/*
 * Holds one immutable snapshot of a conversations list: the conversations, the load-more status
 * and the messaging theme.
 */
package app.conversations

import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import app.messaging.items.MessagingTheme

data class ConversationsListState2 constructor(
    val conversations: List<Conversation>,
    val loadMoreStatus: LoadMoreStatus,
    val messagingTheme: MessagingTheme
) {
    /**
     * Prints under the name ConversationsListState, without the 2.
     */
    override fun toString(): String {
        return "ConversationsListState(conversations=$conversations, loadMoreStatus=$loadMoreStatus, messagingTheme=$messagingTheme)"
    }
}
