/*
 * A conversation item that marks typing as started in the given conversation, printed with only
 * its id.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class TypingStart(
    val conversationId: String
) : ConversationItemBase() {
    override fun toString() = "TypingStart(conversationId=$conversationId)"
}
