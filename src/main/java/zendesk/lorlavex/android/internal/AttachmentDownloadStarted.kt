/*
 * A ConversationEvent holding the conversation for an attachment download; it is never null.
 */
package zendesk.lorlavex.android.internal

import app.conversation.serializers.Conversation

internal data class AttachmentDownloadStarted(
    val conversation: Conversation
) : ConversationEvent()
