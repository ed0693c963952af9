/*
 * A pending message status, serialized as "pending" by PendingStatusSerializer; its secondary
 * constructor keeps the decoded id only when bit value 2 of seen is set, so seen = 3 keeps it and
 * seen = 1 gives "PENDING".
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

@Serializable(with = PendingStatusSerializer::class)
@SerialName("pending")
data class PendingStatus(val id: String = "PENDING") : MessageStatus(StatusType.PENDING) {
    override fun toString(): String = "Pending(id=$id)"

    /** Built by PendingStatusSerializer from the elements marked in [seen]; statusType is fixed. */
    constructor(seen: Int, statusType: StatusType?, id: String?) : this(if (seen and 2 != 0) id!! else "PENDING")

    companion object {
        // Exposes the MessageStatus lazy serializer array under an unchecked cast.
        internal val serializers: Array<Lazy<KSerializer<*>>>
            get() = MessageStatus.lazySerializers as Array<Lazy<KSerializer<*>>>
    }
}
