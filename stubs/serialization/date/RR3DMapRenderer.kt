// Stand-in for the messaging SDK's enum serializer with a fallback constant (the SDK is served by no registry).
package serialization.date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum constant as its serial name (its @SerialName, else its constant name) and reads
 * one back; a name that matches no constant decodes to [defaultValue] instead of failing.
 */
open class RR3DMapRenderer<T : Enum<T>>(
    private val values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(defaultValue.declaringJavaClass.name, PrimitiveKind.STRING)

    private fun serialNameOf(value: T): String =
        runCatching { value.declaringJavaClass.getField(value.name).getAnnotation(SerialName::class.java)?.value }
            .getOrNull() ?: value.name

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(serialNameOf(value))
    }

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        return values.firstOrNull { serialNameOf(it) == name }
            ?: values.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: defaultValue
    }
}
