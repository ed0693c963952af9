package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a form field; serial names match the field classes' serial names.
 */
@Serializable
public enum class FieldType {
    @SerialName("text")
    TEXT,

    @SerialName("email")
    EMAIL,

    @SerialName("select")
    SELECT,
}
