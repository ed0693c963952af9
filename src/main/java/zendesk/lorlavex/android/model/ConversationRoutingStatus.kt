package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a conversation stands in agent routing; UNKNOWN when the server sent none.
 */
@Serializable
public enum class ConversationRoutingStatus {
    @SerialName("unknown")
    UNKNOWN,

    @SerialName("queued")
    QUEUED,

    @SerialName("assigned")
    ASSIGNED,
}
