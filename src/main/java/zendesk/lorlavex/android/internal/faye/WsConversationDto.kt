/*
 * Serializable conversation data whose fields all default to null, so missing keys decode as null;
 * metadata values use a contextual serializer.
 */
package zendesk.lorlavex.android.internal.faye

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.ConversationStatus

@Serializable
internal data class WsConversationDto(
    val id: String? = null,
    val appMakerLastRead: Double? = null,
    val status: ConversationStatus? = null,
    val metadata: Map<String, @Contextual Any>? = null
)
