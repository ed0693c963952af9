package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.FieldType

/**
 * Email field of a form, serialized as "email"; [email] holds what the user entered.
 */
@Serializable(with = AttachmentMessageSerializer::class)
@SerialName("email")
data class AttachmentMessage(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val placeholder: String,
    @JvmField val email: String
) : FormField(FieldType.EMAIL) {
    override fun getLabel(): String = label

    override fun getName(): String = name
}
