/*
 * Models a text form field with a placeholder, size bounds and its current text, serialized under
 * "text" through TextFieldKSerializer, which hands every call to TextFieldSerializer.INSTANCE. The
 * decoding constructor checks the mask inside id.also, before any non-null assertion. With seen
 * 0x7F the text bit (0x80) is clear, so the mask is not 0xFF and throwMissingFieldException
 * reports the gap against that serializer's descriptor.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import serialization.SerializationHelper
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.FieldType

@Serializable(with = TextFieldKSerializer::class)
@SerialName(value = "text")
internal data class TextField(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val placeholder: String,
    @JvmField val minSize: Int,
    @JvmField val maxSize: Int,
    @JvmField val text: String
) : FormField(FieldType.TEXT) {

    /** For TextFieldSerializer: [seen] has one bit per element read (fieldType first); all eight are required. */
    constructor(
        seen: Int,
        fieldType: FieldType?,
        id: String?,
        name: String?,
        label: String?,
        placeholder: String?,
        minSize: Int,
        maxSize: Int,
        text: String?
    ) : this(
        id.also { if (seen and 0xFF != 0xFF) SerializationHelper.throwMissingFieldException(seen, 0xFF, TextFieldSerializer.INSTANCE.descriptor) }!!,
        name!!, label!!, placeholder!!, minSize, maxSize, text!!
    )

    /**
     * Unlike the actions, this labels by the label field rather than the id.
     */
    override fun getLabel(): String = label

    override fun getName(): String = name
    override fun toString(): String =
        "Text(id=$id, name=$name, label=$label, placeholder=$placeholder, minSize=$minSize, maxSize=$maxSize, text=$text)"
}

/** The first-commit TextFieldSerializer, typed for the serialization plugin. */
internal object TextFieldKSerializer : KSerializer<TextField> by (TextFieldSerializer.INSTANCE as KSerializer<TextField>)
