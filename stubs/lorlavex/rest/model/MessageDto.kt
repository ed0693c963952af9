// Stand-in for the chat SDK's message DTO, which is in no file.
package lorlavex.rest.model

import app.conversation.serializers.FormField
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One message of a conversation as the conversation API carries it; [type] says which content fields apply: a form
 * ("form") carries its [fields] and [blockChatInput], a form's answer ("formResponse") the filled [fields] and the
 * form message it answers ([quotedMessageId]), as the SDK's FormMessage and FormResponse models hold them.
 */
@Serializable
data class MessageDto(
    @SerialName("_id") val id: String,
    val authorId: String,
    val role: String,
    val type: String,
    val received: Double,
    val name: String? = null,
    val avatarUrl: String? = null,
    val text: String? = null,
    val payload: String? = null,
    val metadata: Map<String, @Contextual Any>? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val mediaSize: Long? = null,
    val fields: List<@Polymorphic FormField>? = null,
    val blockChatInput: Boolean? = null,
    val quotedMessageId: String? = null
)
