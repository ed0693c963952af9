/*
 * Serializable conversation record. The file-wide contextual serialization for Any makes the
 * metadata map's values resolve through a serializer registered in the serializers module at
 * runtime, and serializing them fails if none is registered.
 */
@file:UseContextualSerialization(Any::class)

package lorlavex.rest.model

import kotlinx.serialization.UseContextualSerialization

import lorlavex.rest.model.Participant as ConversationParticipant

import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.ConversationRoutingStatus

/**
 * routingStatus is the only property with a default, so input without it decodes as UNKNOWN. Under
 * default Json settings every other property must be present, even the nullable ones.
 */
@Serializable
data class ConversationDto(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: String,
    val isDefault: Boolean,
    val appMakers: List<AppMaker?>?,
    val appMakerLastRead: Double?,
    val lastUpdatedAt: Double?,
    val participants: List<ConversationParticipant>?,
    val messages: List<MessageDto>?,
    val status: String?,
    val metadata: Map<String, Any?>?,
    val routingStatus: ConversationRoutingStatus = ConversationRoutingStatus.UNKNOWN,
    val createdAt: Double?,
)
