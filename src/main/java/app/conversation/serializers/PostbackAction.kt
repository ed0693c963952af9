/*
 * Defines a postback message action that carries an id, text, payload, loading flag and optional
 * string metadata, and is serialized under the name "postback" by PostbackActionSerializer.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionType

@Serializable(with = PostbackActionSerializer::class)
@SerialName("postback")
data class PostbackAction(
    val id: String,
    val metadata: Map<String, String> = emptyMap(),
    val text: String,
    val payload: String,
    val isLoading: Boolean
) : MessageAction(MessageActionType.POSTBACK) {

    /**
     * The label is the id, not the display text.
     */
    override fun getLabel(): String = id

    override fun toString(): String =
        "Postback(id=$id, metadata=$metadata, text=$text, payload=$payload, isLoading=$isLoading)"
}
