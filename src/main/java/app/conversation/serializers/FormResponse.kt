/*
 * Form-response message content, holding a quoted message id and a field list, encoded by
 * FormResponseSerializer under the name formResponse.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageType

@Serializable(with = FormResponseSerializer::class)
@SerialName(value = "formResponse")
internal data class FormResponse(
    val quotedMessageId: String,
    val fields: List<FormField>
) : Message(MessageType.FORM_RESPONSE)
