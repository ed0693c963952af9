/*
 * Serializable pairing of an integration identifier with its IntegrationType.
 */
package app.solsavel.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.solsavel.model.IntegrationType

@Serializable
data class Integration(
    val id: String,
    val type: IntegrationType,
)
