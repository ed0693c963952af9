/*
 * Carries a form reply as a PayloadBase subtype serialized under the formResponse name, with a
 * role, optional metadata and payload, the submitted fields and the id of the quoted message.
 * Equality and hashing compare all five properties, so instances with equal contents match in sets
 * and map keys.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("formResponse")
class FormResponse(
    val role: String,
    val metadata: Map<*, *>? = null,
    val payload: String? = null,
    val fields: List<*>,
    val quotedMessageId: String
) : PayloadBase() {
    override fun toString(): String {
        return "FormResponse(role=$role, metadata=$metadata, payload=$payload, fields=$fields, quotedMessageId=$quotedMessageId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormResponse) return false
        if (role != other.role) return false
        if (metadata != other.metadata) return false
        if (payload != other.payload) return false
        if (fields != other.fields) return false
        if (quotedMessageId != other.quotedMessageId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = role.hashCode()
        // A null metadata or payload adds 0 at its step, consistent with equals, which treats two
        // nulls as equal.
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + quotedMessageId.hashCode()
        return result
    }

    companion object
}
