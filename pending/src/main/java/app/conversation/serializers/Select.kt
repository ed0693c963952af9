package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.FieldType

/**
 * Marked "select" as a FormField subtype when serialized; id and label override FormField's
 * members.
 */
@Serializable
@SerialName("select")
data class Select(
    override val id: String,
    val name: String,
    override val label: String,
    val placeholder: String,
    val options: List<SelectOption>,
    val selectSize: Int,
    val select: List<FormChoice>,
) : FormField(FieldType.SELECT)
