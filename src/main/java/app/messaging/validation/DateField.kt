/*
 * Checks a date field value against an optional regular expression; validate returns null when the
 * value passes and an error message otherwise, and equality and hashing combine id with regex.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class DateField(
    val id: String,
    val regex: String?
) : FieldValidator(FieldType.DATE) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        // The value is turned into text with toString and must match the whole pattern, not a part
        // of it; with regex "\\d+", "42" passes but "42a" fails. A new Regex is compiled on each
        // call.
        return if (regex != null && value.toString().matches(Regex(regex))) {
            null
        } else if (regex == null) {
            null
        } else {
            "The value provided for the Conversation Field: $id is not correct." +
                " Expected value did not pass the regular expression validation for a field of type $type"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateField) return false
        if (id != other.id) return false
        if (regex != other.regex) return false
        return true
    }

    /**
     * 31 times the id hash plus the regex hash, with 0 for a null regex, so it agrees with the
     * fields compared in equals.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (regex?.hashCode() ?: 0)

    override fun toString(): String = "Date(id=$id, regex=$regex)"
}
