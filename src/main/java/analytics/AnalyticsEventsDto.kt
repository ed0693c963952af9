/*
 * Wraps a list of analytics events under one events field for serialization.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventsDto(
    val events: List<AnalyticsEventDto>
)
