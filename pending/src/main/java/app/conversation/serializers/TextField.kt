package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.FieldType

/**
 * Serialized with the type name "text". Decoding fails if any property is missing, since none has
 * a default.
 */
@Serializable
@SerialName(value = "text")
internal data class TextField(
    override val id: String,
    val name: String,
    override val label: String,
    val placeholder: String,
    val minSize: Int,
    val maxSize: Int,
    val text: String
) : FormField(FieldType.TEXT) {
    /**
     * Prints a "Text(" prefix rather than the class name.
     */
    override fun toString(): String =
        "Text(id=$id, name=$name, label=$label, placeholder=$placeholder, minSize=$minSize, maxSize=$maxSize, text=$text)"
}
