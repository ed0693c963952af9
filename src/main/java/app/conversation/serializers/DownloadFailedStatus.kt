/*
 * Represents a message status of type DOWNLOAD_FAILED, serialized by
 * DownloadFailedStatusSerializer under the name download_failed, with an id that defaults to
 * DOWNLOAD_FAILED.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

@Serializable(with = DownloadFailedStatusSerializer::class)
@SerialName("download_failed")
class DownloadFailedStatus(
    val id: String = "DOWNLOAD_FAILED"
) : MessageStatus(StatusType.DOWNLOAD_FAILED) {
    /**
     * Equality and hashCode use only id, so the inherited status type is never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadFailedStatus) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "DownloadFailed(id=$id)"
    }
}
