/*
 * Serializable conversation kinds, encoded as "personal" and "sdkGroup" instead of their constant
 * names.
 */
package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ConversationType {
    @SerialName("personal")
    PERSONAL,

    @SerialName("sdkGroup")
    GROUP
}
