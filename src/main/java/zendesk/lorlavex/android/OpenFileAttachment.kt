package zendesk.lorlavex.android

import java.io.File

/**
 * [file] is the file to open and [conversationId] is the related conversation ID.
 */
public data class OpenFileAttachment internal constructor(
    val file: File,
    val conversationId: String
) : ConversationEvent()
