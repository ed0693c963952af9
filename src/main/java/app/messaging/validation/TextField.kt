/*
 * Validates a single-line text field value, which must be a non-empty String; validate returns
 * null when it is and an error message otherwise, distinguishing a wrong type from an empty value.
 * Equality and hashing use only the id.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class TextField(
    val id: String
) : FieldValidator(FieldType.TEXT) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        // Non-String values, such as numbers, fail here with the type message.
        return if (value is String) {
            // Only "" is rejected; whitespace such as " " counts as non-empty and passes.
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
        if (other !is TextField) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Uses only the id, matching what equals compares.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Text(id=$id)"
}
