package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException as pluginThrowMissingFieldException

/**
 * For hand-written deserializers: raises kotlinx.serialization's MissingFieldException naming the
 * required elements (bits of [goldenMask]) that [seen] lacks.
 */
@OptIn(InternalSerializationApi::class)
object SerializationHelper {
    @JvmStatic
    fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        pluginThrowMissingFieldException(seen, goldenMask, descriptor)
        // The library call always throws; this line only tells the compiler so.
        throw IllegalStateException("missing fields in ${descriptor.serialName}")
    }

    @JvmStatic
    fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing =
        throwMissingFieldException(seen, goldenMask, descriptor)
}
