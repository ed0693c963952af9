/*
 * Serializable AnalyticsValueType subtype recording a single exit action string.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class DalsaTixValueType(
    val exitAction: String
) : AnalyticsValueType()
