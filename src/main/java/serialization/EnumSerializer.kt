/*
 * Maps each enum constant to its position in values and back, so the wire form is that position
 * and the descriptor lists one element per constant, in the same order as the array.
 */
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of an enum that carries no serializer of its own (such as a JDK enum): values are
 * written by ordinal and named by their constant names.
 */
@OptIn(InternalSerializationApi::class)
class EnumSerializer<T : Enum<T>>(serialName: String, private val values: Array<T>) : KSerializer<T> {

    /**
     * Element i of the descriptor is named after values[i], so the index encodeEnum writes and
     * decodeEnum returns lines up with the array; each element gets an empty object descriptor
     * named serialName.NAME.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(serialName, SerialKind.ENUM) {
        values.forEach { element(it.name, buildSerialDescriptor("$serialName.${it.name}", StructureKind.OBJECT)) }
    }

    override fun serialize(encoder: Encoder, value: T) {
        val index = values.indexOf(value)
        // indexOf gives -1 for a value absent from the values array, for example a constant of the
        // enum that was left out of the array.
        if (index == -1) {
            throw SerializationException("$value is not a valid enum ${descriptor.serialName}")
        }
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): T {
        val index = decoder.decodeEnum(descriptor)
        // The decoder can hand back any Int, for example 5 when values holds 3 entries, so the
        // range is checked here rather than letting the array access throw.
        if (index !in values.indices) {
            throw SerializationException("$index is not among the ${values.size} values of ${descriptor.serialName}")
        }
        return values[index]
    }
}
