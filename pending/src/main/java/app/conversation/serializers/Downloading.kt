package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

/**
 * The fixed default id makes every default-built instance equal to every other.
 */
@Serializable
@SerialName("downloading")
internal data class Downloading(
    val id: String = "DOWNLOADING"
) : MessageStatus(StatusType.DOWNLOADING)
