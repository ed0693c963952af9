/*
 * Serializable record of one analytics event: identifiers, client metadata and the nested
 * UserAction it reports.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEvent(
    val buid: String,
    val suid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val language: String,
    val userAction: UserAction
)
