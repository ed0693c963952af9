package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * For the constructors that hand-written serializers call with the mask of elements read: throws
 * MissingFieldException unless every bit of [golden] is set in [seen]; returns [seen].
 */
@OptIn(InternalSerializationApi::class)
fun checkSeen(seen: Int, golden: Int, descriptor: SerialDescriptor): Int {
    if (seen and golden != golden) throwMissingFieldException(seen, golden, descriptor)
    return seen
}
