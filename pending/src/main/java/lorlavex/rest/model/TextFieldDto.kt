/*
 * Holds a text-type form field with its id, name, label and entered text, passing "text" to
 * SendFieldBase and serializing under that name; equals and hashCode compare all four strings.
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
class TextFieldDto(val id: String, val name: String, val label: String, val text: String) : SendFieldBase("text") {
    override fun toString(): String {
        return "Text(id=$id, name=$name, label=$label, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldDto) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (label != other.label) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields fold in declaration order with multiplier 31; if each string hashed to 1, the
        // result would be ((1*31+1)*31+1)*31+1 = 30784.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    companion object
}
