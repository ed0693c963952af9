/*
 * Action to create a conversation; proactiveMessageId may be null.
 */
package zendesk.lorlavex.android.internal

internal data class CreateConversation(val proactiveMessageId: Int?) : ConversationAction()
