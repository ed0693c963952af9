/*
 * Event asking the screen to open a file, with its MIME type.
 */
package zendesk.messaging.android.internal.conversationscreen

import java.io.File

internal data class OpenFileAttachmentEvent(
    val file: File,
    val mimeType: String
) :
    ConversationScreenEvent {
    override fun toString(): String = "OpenFileAttachment(file=$file, mimeType=$mimeType)"
}
