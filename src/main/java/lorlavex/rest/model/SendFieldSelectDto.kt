/*
 * Holds one selectable option, a name and its display label, compared and hashed by both strings.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
class SendFieldSelectDto(val name: String, val label: String) {
    override fun toString(): String {
        return "SendFieldSelectDto(name=$name, label=$label)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFieldSelectDto) return false
        if (name != other.name) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // For name "a" and label "b" the hash is 31*97+98 = 3105.
        var result = name.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    companion object
}
