/*
 * Models an action with only an id, metadata that defaults to an empty map, and text, serialized
 * under "locationRequest" by LocationRequestActionSerializer.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType

@Serializable(with = LocationRequestActionSerializer::class)
@SerialName(value = "locationRequest")
internal data class LocationRequestAction(
    val id: String,
    val metadata: Map<String, @Contextual Any>? = emptyMap(),
    val text: String
) : MessageAction(MessageActionType.LOCATION_REQUEST) {
    /**
     * Labels by id, as the other actions do.
     */
    override fun getLabel(): String = id

    override fun toString(): String = "LocationRequest(id=$id, metadata=$metadata, text=$text)"
}
