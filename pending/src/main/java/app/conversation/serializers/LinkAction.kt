package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageSourceType

/**
 * Serialized as "link". A missing metadata key decodes to an empty map, while an explicit null is
 * kept.
 */
@Serializable
@SerialName(value = "link")
internal data class LinkAction(
    override val id: String,
    val metadata: Map<String, Any>? = emptyMap(),
    val text: String,
    val uri: String,
    val default: Boolean,
    val sourceType: MessageSourceType
) : MessageAction(MessageActionType.LINK) {
    override fun toString(): String =
        "Link(id=$id, metadata=$metadata, text=$text, uri=$uri, default=$default, sourceType=$sourceType)"
}
