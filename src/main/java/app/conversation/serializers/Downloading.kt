/*
 * Models the downloading message status, encoded by DownloadingStatusSerializer. Its secondary
 * constructor keeps the decoded id only when bit value 2 of seen is set, and otherwise uses
 * "DOWNLOADING".
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

@Serializable(with = DownloadingStatusSerializer::class)
@SerialName("downloading")
internal data class Downloading(
    val id: String = "DOWNLOADING"
) : MessageStatus(StatusType.DOWNLOADING) {
    /** Built by DownloadingStatusSerializer from the elements marked in [seen]; statusType is fixed. */
    constructor(seen: Int, statusType: StatusType?, id: String?) : this(if (seen and 2 != 0) id!! else "DOWNLOADING")

    companion object {
        // Has no backing field, so each access reads MessageStatus.lazySerializers again rather
        // than storing its own copy.
        internal val serializers: Array<Lazy<KSerializer<*>>>
            get() = MessageStatus.lazySerializers as Array<Lazy<KSerializer<*>>>
    }
}
