package analytics

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class AnalyticsEventDto(
    val buid: String,
    val suid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val acceptLanguage: String,
    val userAction: UserActionDto
)
