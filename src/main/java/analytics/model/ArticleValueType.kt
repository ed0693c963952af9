package analytics.model

import kotlinx.serialization.Serializable

/**
 * Value variant holding one sender type string, required when decoded.
 */
@Serializable
data class ArticleValueType(
    val senderType: String
) : AnalyticsValueType()
