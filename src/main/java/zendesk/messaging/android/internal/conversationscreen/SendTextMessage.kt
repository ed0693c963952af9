package zendesk.messaging.android.internal.conversationscreen

/**
 * Action created to send a text message.
 *
 * @property textMessage The text message.
 * @property payload     The optional payload.
 * @property metadata    The message Metadata.
 */
internal data class SendTextMessage(
    val textMessage: String,
    val payload: String?,
    val metadata: Map<String, String>,
    val conversationId: String,
    val messageSource: `ConversationScreenAction$SendTextMessage$TextMessageSource`,
) : ConversationActionBase()
