package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType

/**
 * Serialized as "locationRequest". Absent metadata becomes an empty map, and an explicit null is
 * kept.
 */
@Serializable
@SerialName(value = "locationRequest")
internal data class LocationRequestAction(
    override val id: String,
    val metadata: Map<String, Any>? = emptyMap(),
    val text: String
) : MessageAction(MessageActionType.LOCATION_REQUEST) {
    override fun toString(): String = "LocationRequest(id=$id, metadata=$metadata, text=$text)"
}
