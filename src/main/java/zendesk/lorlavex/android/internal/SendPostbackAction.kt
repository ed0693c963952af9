/*
 * Conversation action carrying a postback action id for the given conversation.
 */
package zendesk.lorlavex.android.internal

internal data class SendPostbackAction(val conversationId: String, val actionId: String) :
    ConversationAction()
