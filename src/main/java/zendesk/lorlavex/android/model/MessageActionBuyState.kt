/*
 * Serializable buy states of a message action, encoded by their constant names.
 */
package zendesk.lorlavex.android.model

import kotlinx.serialization.Serializable

@Serializable
public enum class MessageActionBuyState {
    OFFERED,
    PAID,
}
