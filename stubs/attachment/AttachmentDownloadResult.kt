// Stands in for the chat SDK's attachment download outcomes (package `attachment`, as the download receiver imports them), which no file holds and no registry serves.
package attachment

import java.io.File

/** How a DownloadManager download of a conversation's attachment ended. */
sealed interface AttachmentDownloadResult

data class AttachmentDownloadSucceeded(
    val file: File,
    val name: String,
    val messageId: String,
    val conversationId: String,
) : AttachmentDownloadResult

data class AttachmentDownloadFailed(
    val name: String?,
    val messageId: String,
    val conversationId: String,
) : AttachmentDownloadResult
