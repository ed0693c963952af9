/*
 * Validates a multi-line text field value, which must be a non-empty String; validate returns null
 * on success and one of two error messages otherwise, one for the wrong type and one for an empty
 * value. Equality and hashing depend on the id only.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class TextAreaField(
    val id: String
) : FieldValidator(FieldType.MULTI_LINE) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        // The type check comes first, so a non-String value reports the type error even if it
        // would print as text.
        return if (value is String) {
            // Only the zero-length string fails; a value made of spaces or line breaks passes.
            if (value.isNotEmpty()) {
                null
            } else {
                "Conversation Field: $id value can not be empty"
            }
        } else {
            "The value provided for the Conversation Field: $id is not correct. Expected" +
                " value of type ${String::class.simpleName} for a field of type $type."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextAreaField) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Uses the id alone, the only field equals compares.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "TextArea(id=$id)"
}
