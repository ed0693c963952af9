/*
 * Conversation action wrapping one message and carrying no other data.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.Message2

internal data class ViewAttachment(
    val message: Message2,
) : ConversationActionBase()
