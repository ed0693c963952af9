/*
 * Models a pending file upload by URI, name, byte size and MIME type, serialized as "file_upload"
 * through FileUploadContentSerializer. Two secondary constructors feed the primary one: one takes
 * the size first, and the other takes a bitmask of decoded fields plus nullable values. In the
 * bitmask constructor, a null uri, name or mimeType throws NullPointerException through the !!
 * operator.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

@Serializable(with = FileUploadContentSerializer::class)
@SerialName("file_upload")
data class FileUploadContent(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String,
    val sourceType: MessageSourceType = MessageSourceType.BOT
) : Message(MessageType.FILE_UPLOAD) {
    /**
     * The parameter order, with the Long first, keeps this overload apart from the primary
     * constructor, and sourceType becomes BOT.
     */
    constructor(size: Long, uri: String, name: String, mimeType: String) :
        this(uri, name, size, mimeType)

    /** Built by FileUploadFieldSerializer; [seen] marks the elements read, sourceType is bit 4. */
    constructor(seen: Int, uri: String?, name: String?, size: Long, mimeType: String?, sourceType: MessageSourceType?) :
        this(uri!!, name!!, size, mimeType!!, if (seen and 16 != 0) sourceType!! else MessageSourceType.BOT)

    /**
     * Slot 4 lines up with sourceType's bit 16 in the mask constructor: seen = 31 keeps the
     * decoded sourceType, while seen = 15 falls back to BOT.
     */
    companion object {
        /** Serializers of the elements FileUploadFieldSerializer does not build itself. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { MessageSourceType.serializer() })
    }

    override fun toString(): String =
        "FileUpload(uri=$uri, name=$name, size=$size, mimeType=$mimeType, sourceType=$sourceType)"
}
