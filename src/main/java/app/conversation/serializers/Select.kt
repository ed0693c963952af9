/*
 * A select form field of type SELECT, with the serial name "select". It is encoded by
 * SelectSerializer, not by generated code. It keeps the available options and the selected list
 * apart, and exposes most properties as plain Java fields.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.FieldType

@Serializable(with = SelectSerializer::class)
@SerialName("select")
data class Select(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val placeholder: String,
    @JvmField val options: List<FieldOption>,
    val selectSize: Int,
    @JvmField val select: List<FieldOption>,
) : FormField(FieldType.SELECT) {
    override fun getLabel(): String = label

    /**
     * Returns the name field the same way, for FormField callers.
     */
    override fun getName(): String = name
}
