/*
 * Serializable trigger; duration defaults to null, so input may omit it.
 */
package app.solsavel.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.solsavel.model.TriggerType

@Serializable
data class Trigger(
    val type: TriggerType,
    val duration: Int? = null,
)
