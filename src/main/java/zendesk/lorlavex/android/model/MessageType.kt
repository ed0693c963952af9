package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a message's content; serial names match the content classes' serial names.
 */
@Serializable
public enum class MessageType {
    @SerialName("text")
    TEXT,

    @SerialName("file")
    FILE,

    @SerialName("file_upload")
    FILE_UPLOAD,

    @SerialName("form")
    FORM,

    @SerialName("formResponse")
    FORM_RESPONSE,

    @SerialName("carousel")
    CAROUSEL,

    @SerialName("image")
    IMAGE,

    @SerialName("list")
    LIST,

    @SerialName("location")
    LOCATION,

    @SerialName("unsupported")
    UNSUPPORTED,
}
