/*
 * Represents a text message payload, a PayloadBase subtype serialized under the text name, with a
 * required role and text plus payload and metadata that default to null, so input may omit those
 * keys. equals and hashCode cover all four properties.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
class TextMessageDto(
    val role: String,
    val payload: String? = null,
    val text: String,
    val metadata: Map<*, *>? = null

) : PayloadBase() {
    override fun toString(): String {
        return "Text(role=$role, metadata=$metadata, payload=$payload, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMessageDto) return false
        if (role != other.role) return false
        if (metadata != other.metadata) return false
        if (payload != other.payload) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = role.hashCode()
        // Absent payload or metadata hashes to 0, so such a message hashes from role and text
        // alone.
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        return result
    }

    companion object
}
