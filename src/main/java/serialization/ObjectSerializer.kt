/*
 * Gives a singleton a wire form with no content: writing opens and closes an empty structure, and
 * reading checks that the structure is empty and hands back the one held instance, so identity
 * survives a round trip.
 */
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of a singleton: writes an empty structure and reads back [objectInstance].
 */
@OptIn(InternalSerializationApi::class)
class ObjectSerializer<T : Any>(
    serialName: String,
    private val objectInstance: T,
    classAnnotations: Array<out Annotation?> = emptyArray()
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = buildSerialDescriptor(serialName, StructureKind.OBJECT) {
        // Null entries among the passed annotations are dropped.
        annotations = classAnnotations.filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        // A decoder that reads sequentially has no elements to report here, so the check is
        // skipped; otherwise the first index must be DECODE_DONE, and any element in the input,
        // for example index 0, fails.
        if (!composite.decodeSequentially()) {
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw SerializationException("Unexpected index $index in ${descriptor.serialName}")
            }
        }
        composite.endStructure(descriptor)
        return objectInstance
    }
}
