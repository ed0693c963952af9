package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

@Serializable
@SerialName("file_upload")
data class FileUploadContent(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String,
    val sourceType: MessageSourceType = MessageSourceType.BOT
) : Message(MessageType.FILE_UPLOAD) {
    /**
     * Size-first overload forwarding to the primary order; sourceType stays BOT. Its parameter
     * type order differs, so the overloads never clash.
     */
    constructor(size: Long, uri: String, name: String, mimeType: String) :
        this(uri, name, size, mimeType)

    override fun toString(): String =
        "FileUpload(uri=$uri, name=$name, size=$size, mimeType=$mimeType, sourceType=$sourceType)"
}
