/*
 * Conversation action that asks for one conversation by its ID.
 */
package zendesk.lorlavex.android.internal

internal data class GetConversation(val conversationId: String) : ConversationAction()
