/*
 * Conversation action carrying a conversation item to send to the given conversation.
 */
package zendesk.lorlavex.android.internal

internal data class SendMessage(val message: conversation.ConversationItem2, val conversationId: String) : ConversationAction()
