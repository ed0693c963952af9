/*
 * Models a link action serialized under "link" by LinkActionSerializer, which passes the secondary
 * constructor a mask of the elements it read. A metadata map that was read is kept as is, even
 * when null, and an unread one becomes empty. For example, seen 0x7B lacks bit 4, so metadata
 * becomes emptyMap().
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageSourceType

@Serializable(with = LinkActionSerializer::class)
@SerialName(value = "link")
internal data class LinkAction(
    val id: String,
    val metadata: Map<String, @Contextual Any>? = emptyMap(),
    val text: String,
    val uri: String,
    val default: Boolean,
    val sourceType: MessageSourceType
) : MessageAction(MessageActionType.LINK) {
    override fun getLabel(): String = id

    val isDefault: Boolean
        get() = default

    /** Built by LinkActionSerializer; [seen] marks the elements read, absent metadata is empty. */
    constructor(seen: Int, type: MessageActionType?, id: String?, metadata: Map<String, Any?>?, text: String?,
                uri: String?, default: Boolean, sourceType: MessageSourceType?) :
        this(id!!, if (seen and 4 != 0) metadata as Map<String, Any>? else emptyMap(), text!!, uri!!, default, sourceType!!)

    /**
     * Slots follow element order: type, id, metadata, text, uri, default, sourceType. PUBLICATION
     * mode may build a serializer more than once under contention, but every caller then gets the
     * first one stored.
     */
    companion object {
        /** Lazily built serializers of elements 0, 2 and 6; null where a built-in one is used. */
        internal val childSerializers: Array<Lazy<Any>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(5)), null,
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(6)), null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(7)))
    }

    override fun toString(): String =
        "Link(id=$id, metadata=$metadata, text=$text, uri=$uri, default=$default, sourceType=$sourceType)"
}
