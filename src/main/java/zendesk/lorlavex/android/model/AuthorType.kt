/*
 * Author kinds, read and written as "user" and "business" by kotlinx.serialization.
 */
package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class AuthorType {
    @SerialName("user")
    USER,

    @SerialName("business")
    BUSINESS,
}
