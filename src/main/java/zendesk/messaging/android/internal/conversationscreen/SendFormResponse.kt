/*
 * Conversation action carrying the submitted form fields, their form message container, and the
 * target conversation id.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.FormField
import app.messaging.items.FormMessageContainer

internal data class SendFormResponse(
    val fields: List<FormField>,
    val formMessageContainer: FormMessageContainer,
    val conversationId: String,
) : ConversationActionBase()
