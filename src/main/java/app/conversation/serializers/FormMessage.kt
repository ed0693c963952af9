/*
 * A form message, serialized as "form" by FormMessageSerializer, holding a form id, its fields and
 * a nullable blockChatInput flag.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageType

@Serializable(with = FormMessageSerializer::class)
@SerialName("form")
data class FormMessage(
    val formId: String,
    val fields: List<FormField>,
    val blockChatInput: Boolean? = false
) : Message(MessageType.FORM) {
    /**
     * Returns blockChatInput as is, so a null value passes through.
     */
    override fun isEnabled(): Boolean? = blockChatInput

    override fun toString(): String = "Form(formId=$formId, fields=$fields, blockChatInput=$blockChatInput)"
}
