/*
 * Validates a drop-down field value, which must be a String equal to one of the allowed options.
 * validate returns null when it is, an options listing when it is not, and a type message for
 * non-Strings; equality and hashing use id and options.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class TaggerField(
    val id: String,
    val options: List<String>?
) : FieldValidator(FieldType.DROP_DOWN) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        return if (value is String) {
            // An exact, case-sensitive match against a single option with no trimming or
            // splitting; with options [low, high], "high" passes but " high" and "low,high" fail.
            // A null options list makes every value fail.
            if (options?.contains(value) == true) {
                null
            } else {
                "The value provided for the Conversation Field: $id is not correct. " +
                    "Available options are: ${options?.joinToString(", ")} for a field of type $type"
            }
        } else {
            "The value provided for the Conversation Field: $id is not correct. Expected" +
                " value of type ${String::class.simpleName} for a field of type $type."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggerField) return false
        if (id != other.id) return false
        if (options != other.options) return false
        return true
    }

    /**
     * Consistent with equals: id hash times 31 plus the options hash, or 0 when options is null.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (options?.hashCode() ?: 0)

    override fun toString(): String = "Tagger(id=$id, options=$options)"
}
