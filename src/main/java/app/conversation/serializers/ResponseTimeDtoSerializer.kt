/*
 * Writes and reads ResponseTimeDto as a structure of upper, lower and value at indices 0 to 2.
 * serialize always writes all three. deserialize takes them in any order, notes each one it reads
 * as a bit in seen, and hands that mask to the ResponseTimeDto constructor together with the
 * values.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import serialization.UnknownFieldException

/** ResponseTimeDto as a structure of three required ints: upper, lower, value. */
object ResponseTimeDtoSerializer : KSerializer<ResponseTimeDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ResponseTimeDto") {
        element<Int>("upper")
        element<Int>("lower")
        element<Int>("value")
    }

    override fun serialize(encoder: Encoder, value: ResponseTimeDto) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.upper)
            encodeIntElement(descriptor, 1, value.lower)
            encodeIntElement(descriptor, 2, value.value)
        }
    }

    /**
     * decodeStructure calls endStructure after the block returns, so the loop needs no explicit
     * end call.
     */
    override fun deserialize(decoder: Decoder): ResponseTimeDto = decoder.decodeStructure(descriptor) {
        // Bits 1, 2 and 4 stand for upper, lower and value; reading only upper and value gives 5.
        var seen = 0
        // Unread fields stay 0, so seen, not the value, tells a read 0 from a missing one.
        var upper = 0
        var lower = 0
        var value = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { upper = decodeIntElement(descriptor, 0); seen = seen or 1 }
                1 -> { lower = decodeIntElement(descriptor, 1); seen = seen or 2 }
                2 -> { value = decodeIntElement(descriptor, 2); seen = seen or 4 }
                else -> UnknownFieldException.raise(index)
            }
        }
        ResponseTimeDto(seen, upper, lower, value)
    }
}
