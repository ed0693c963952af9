/*
 * Converts Select to and from an eight-element structure. serialize has FormField write the type
 * tag at index 0 and then writes every other field unconditionally. deserialize reads elements in
 * any order, discards the tag and sets one bit per index read. It builds a Select only when all
 * eight bits are set.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import serialization.GeneratedSerialDescriptor
import serialization.UnknownFieldException

/**
 * Serializer for Select under the serial name "select": fieldType (written by FormField) at index
 * 0, then id, name, label, placeholder, options, selectSize, select in constructor order.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SelectSerializer : GeneratedSerializer<Select> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("select", this, 8).apply {
        addElement("fieldType", false)
        addElement("id", false)
        addElement("name", false)
        addElement("label", false)
        addElement("placeholder", false)
        addElement("options", false)
        addElement("selectSize", false)
        addElement("select", false)
    }

    /**
     * A getter, so FormField's lazy child serializer is looked up on each use rather than when
     * this object is initialized.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = FormField.childSerializers[0].value as KSerializer<Any?>

    private val optionsSerializer: KSerializer<List<FieldOption>> = ListSerializer(FieldOption.serializer())
    private val selectSerializer: KSerializer<List<FieldOption>> = ListSerializer(FieldOption.serializer())

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), String.serializer(), String.serializer(),
        String.serializer(), optionsSerializer, Int.serializer(), selectSerializer
    )

    override fun serialize(encoder: Encoder, value: Select) {
        val output = encoder.beginStructure(descriptor)
        FormField.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        output.encodeStringElement(descriptor, 2, value.name)
        output.encodeStringElement(descriptor, 3, value.label)
        output.encodeStringElement(descriptor, 4, value.placeholder)
        // options and select go through their list serializers even when empty, so an empty list
        // is still written.
        output.encodeSerializableElement(descriptor, 5, optionsSerializer, value.options)
        output.encodeIntElement(descriptor, 6, value.selectSize)
        output.encodeSerializableElement(descriptor, 7, selectSerializer, value.select)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Select {
        // Bit n marks element n as read; the required elements make up 0xFF.
        var seen = 0
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var placeholder: String? = null
        var options: List<FieldOption>? = null
        // Int? so that null marks selectSize as unread until index 6 arrives.
        var selectSize: Int? = null
        var select: List<FieldOption>? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // The tag still counts as bit 0, so input without it fails the mask check below.
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> name = input.decodeStringElement(descriptor, 2)
                3 -> label = input.decodeStringElement(descriptor, 3)
                4 -> placeholder = input.decodeStringElement(descriptor, 4)
                // options is null on the first read; a repeated element passes the list read so
                // far in as the previous value.
                5 -> options = input.decodeSerializableElement(descriptor, 5, optionsSerializer, options)
                6 -> selectSize = input.decodeIntElement(descriptor, 6)
                7 -> select = input.decodeSerializableElement(descriptor, 7, selectSerializer, select)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 to 7 reach here, since DECODE_DONE breaks out of the loop and other
            // indices throw; index 5 adds 0x20.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Every element is required, the tag included. Example: all but selectSize gives 0xBF, and
        // 0xBF and 0xFF is 0xBF, not 0xFF, so the call throws with that mask.
        if (seen and 0xFF != 0xFF) throwMissingFieldException(seen, 0xFF, descriptor)
        // After the check, every !! is backed by a value that was read.
        return Select(id!!, name!!, label!!, placeholder!!, options!!, selectSize!!, select!!)
    }
}
