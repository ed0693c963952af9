package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How much of the screen a webview action opens on.
 */
@Serializable
public enum class MessageActionSize {
    @SerialName("compact")
    COMPACT,

    @SerialName("tall")
    TALL,

    @SerialName("full")
    FULL,
}
