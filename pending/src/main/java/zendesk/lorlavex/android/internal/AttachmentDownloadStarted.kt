package zendesk.lorlavex.android.internal

import model.Conversation

/**
 * Unlike ActivityEventReceived, the conversation here is non-null and always present.
 */
internal data class AttachmentDownloadStarted(
    val conversation: Conversation
) : ConversationEvent()
