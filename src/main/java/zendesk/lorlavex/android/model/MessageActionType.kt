package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a message action; serial names match the action classes' own serial names.
 */
@Serializable
public enum class MessageActionType {
    @SerialName("buy")
    BUY,

    @SerialName("link")
    LINK,

    @SerialName("locationRequest")
    LOCATION_REQUEST,

    @SerialName("postback")
    POSTBACK,

    @SerialName("reply")
    REPLY,

    @SerialName("share")
    SHARE,

    @SerialName("webview")
    WEBVIEW,
}
