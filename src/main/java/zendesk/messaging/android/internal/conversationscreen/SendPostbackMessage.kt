package zendesk.messaging.android.internal.conversationscreen

/**
 * [ConversationActionBase] that sends a postback message.
 *
 * @property conversationId id of the conversation the postback is sent to.
 * @property actionId id of the postback action.
 * @property text text of the postback action.
 */
internal data class SendPostbackMessage(
    val conversationId: String,
    val actionId: String,
    val text: String
) : ConversationActionBase()
