/*
 * Serializable sizes for message items, encoded by their constant names COMPACT and LARGE.
 */
package zendesk.lorlavex.android.model

import kotlinx.serialization.Serializable

@Serializable
public enum class MessageItemSize {
    COMPACT,
    LARGE
}
