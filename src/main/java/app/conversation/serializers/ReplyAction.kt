/*
 * A reply action, serialized as "reply" by ReplyActionSerializer, with display text, an optional
 * icon URL and a payload; metadata defaults to an empty map.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType

@Serializable(with = ReplyActionSerializer::class)
@SerialName("reply")
data class ReplyAction(
    val id: String,
    val metadata: Map<String, String?> = mapOf(),
    val text: String,
    val iconUrl: String?,
    val payload: String,
) : MessageAction(MessageActionType.REPLY) {
    /**
     * The label is the id, not the text.
     */
    override fun getLabel(): String = id

    override fun toString(): String =
        "Reply(id=$id, metadata=$metadata, text=$text, iconUrl=$iconUrl, payload=$payload)"
}
