/*
 * Holds an email-type form field with id, name, label and the email value, passed to SendFieldBase
 * as "email" and serialized under that name; toString prints it as Email(...).
 */
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("email")
class TextFieldDtoWrapper(val id: String, val name: String, val label: String, val email: String) : SendFieldBase("email") {
    override fun toString(): String {
        return "Email(id=$id, name=$name, label=$label, email=$email)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another TextFieldDtoWrapper can match, so a TextFieldDto with the same four strings
        // is never equal to this one.
        if (other !is TextFieldDtoWrapper) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (label != other.label) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    companion object
}
