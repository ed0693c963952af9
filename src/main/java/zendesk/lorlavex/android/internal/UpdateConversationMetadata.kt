/*
 * Conversation action carrying metadata for a conversation, where the map may be null.
 */
package zendesk.lorlavex.android.internal

internal data class UpdateConversationMetadata(
    val metadata: Map<*, *>?,
    val conversationId: String
) : ConversationAction()
