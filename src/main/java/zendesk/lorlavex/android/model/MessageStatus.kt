package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds the status kinds and failure reasons of a message; the statuses themselves are the
 * MessageStatus subclasses in app.conversation.serializers.
 */
public object MessageStatus {

    @Serializable
    public enum class StatusType {
        @SerialName("pending")
        PENDING,

        @SerialName("sent")
        SENT,

        @SerialName("failed")
        FAILED,

        @SerialName("downloading")
        DOWNLOADING,

        @SerialName("download_failed")
        DOWNLOAD_FAILED,
    }

    /**
     * Why sending failed; CONTENT_TOO_LARGE is for an HTTP 413 answer.
     */
    @Serializable
    public enum class Failure {
        GENERAL,
        CONTENT_TOO_LARGE,
    }
}
