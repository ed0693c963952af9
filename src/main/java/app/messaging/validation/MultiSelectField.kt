/*
 * Validates a multi-select field value given as one comma-separated String against a list of
 * allowed options. validate yields null when every chosen entry is allowed and an error message
 * otherwise; equality and hashing use id and options.
 */
package app.messaging.validation

import zendesk.analyticskit.android.internal.di.OooO00o_2
import zendesk.messaging.android.internal.validation.model.FieldType

internal class MultiSelectField(
    val id: String,
    val options: List<String>?
) : FieldValidator(FieldType.MULTI_SELECT) {
    override val label = id

    override fun validate(value: Any, module: OooO00o_2?): String? {
        val type = fieldType.name
        // Values that are not Strings are rejected with a type message before any option check.
        return if (value is String) {
            // The text is split on commas, each piece trimmed and duplicates merged, then every
            // piece must be in options; with options [red, blue], "red, blue, red" passes but
            // "red,green" fails. An empty value gives one empty piece, which passes only if
            // options contains "". A null options list makes every String fail.
            if (options?.containsAll(value.split(",").map { it.trim() }.toSet()) == true) {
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
        if (other !is MultiSelectField) return false
        if (id != other.id) return false
        if (options != other.options) return false
        return true
    }

    /**
     * 31 times the id hash plus the options list hash, or 0 when options is null.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (options?.hashCode() ?: 0)

    override fun toString(): String = "MultiSelect(id=$id, options=$options)"
}
