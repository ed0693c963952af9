/*
 * A share action, identified by an id, with a metadata map that defaults to empty;
 * ShareActionSerializer converts it to and from the form named share. The companion holds lazily
 * built serializers for the action type and the metadata, indexed like the serialized elements,
 * and offers typed views of them. Equality and hashing use id and metadata.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType

@Serializable(with = ShareActionSerializer::class)
@SerialName("share")
class ShareAction(val id: String, val metadata: Map<String, @Contextual Any?> =  emptyMap()) : 
  MessageAction(MessageActionType.SHARE) {
    /**
     * PUBLICATION mode lets threads race to build a serializer, but all of them then see the first
     * value stored.
     */
    public companion object {
        // Lazily created serializers of the properties; null where none is needed
        @JvmField
        val childSerializers: Array<Lazy<Any?>?> = arrayOf<Lazy<Any?>?>(
          lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(14)), 
            null, 
          lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(15)))

        internal val MessageActionTypeSerializer: KSerializer<MessageActionType>
            get() = childSerializers[0]!!.value as KSerializer<MessageActionType>

        internal val MetadataSerializer: KSerializer<Map<String, Any?>>
            get() = childSerializers[2]!!.value as KSerializer<Map<String, Any?>>
    }

    /** Built by ShareActionSerializer; [seen] marks the elements read, absent metadata is empty. */
    internal constructor(seen: Int, type: MessageActionType?, id: String?, metadata: Map<String, Any?>?) :
        this(id!!, if (seen and 4 != 0) metadata!! else emptyMap())

    override fun getLabel(): String = id
  
    /**
     * The constructor fixes the type to SHARE, so comparing id and metadata is enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShareAction) {
            return false
        }
        val that = other as ShareAction?
        if (id != that!!.id) {
            return false
        }
        if (metadata != that.metadata) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = id.hashCode()
        // Combines the two hashes with 31, so objects that are equal under equals get equal
        // hashes.
        return 31 * result + metadata.hashCode()
    }

    override fun toString(): String {
        return ("Share(id=" + id + ", metadata=" + metadata + ")")
    }
}
