/*
 * Conversation action linking a conversation id to an optional proactive message id.
 */
package zendesk.lorlavex.android.internal

internal data class ProactiveMessageReferral(
    val conversationId: String,
    val proactiveMessageId: Int?
) : ConversationAction()
