package analytics.model

import kotlinx.serialization.Serializable

/**
 * Both launchType and size are strings, with no numeric parsing applied.
 */
@Serializable
data class ConversationExtensionValueType(
    val launchType: String,
    val size: String
) : AnalyticsValueType()
