/*
 * Validates a conversation field value that must be a Boolean, returning null on success or an
 * error message naming the field id and its type; equality, hashing and the string form depend on
 * the id alone.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class CheckBoxField(
    val id: String
) : FieldValidator(FieldType.CHECKBOX) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        // Only the runtime type is checked, so true and false both pass, while the text "true"
        // fails.
        return if (value is Boolean) {
            null
        } else {
            "The value provided for the Conversation Field: $id is not correct. Expected" +
                " value of type ${Boolean::class.simpleName} for a field of type $type."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckBoxField) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "CheckBox(id=$id)"
}
