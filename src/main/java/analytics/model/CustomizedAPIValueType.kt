/*
 * Serializable AnalyticsValueType subtype recording which customized API element changed.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomizedAPIValueType(
    val elementChanged: String
) : AnalyticsValueType()
