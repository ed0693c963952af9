/*
 * A conversation item that marks typing as stopped in the given conversation.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class TypingStop(
    val conversationId: String
) : ConversationItemBase() {
    override fun toString() = "TypingStop(conversationId=$conversationId)"
}
