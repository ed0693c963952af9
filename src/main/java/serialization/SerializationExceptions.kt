package serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** The missing-field failure of hand-written deserializers, under the name some of them call. */
object SerializationExceptions {
    @JvmStatic
    fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing =
        SerializationHelper.throwMissingFieldException(seen, goldenMask, descriptor)
}
