package converter

import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.json.JsonElement

/**
 * Text form of a product's agreements column (a JSON element); toString of the element writes it.
 */
object AgreementConverter {
    @JvmStatic
    fun fromString(value: String): JsonElement = JsonFormat.json.parseToJsonElement(value)

    @JvmStatic
    fun toString(value: JsonElement): String = value.toString()
}
