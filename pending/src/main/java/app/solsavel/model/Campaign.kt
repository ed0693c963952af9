/*
 * Serializable campaign record bundling integration, trigger, schedule, status, a version number
 * and a list of paths, each holding a condition.
 */
package app.solsavel.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.solsavel.model.Status

@Serializable
data class Campaign(
    val campaignId: String,
    val integration: Integration,
    val trigger: Trigger,
    val schedule: Schedule,
    val status: Status,
    val paths: List<Path>,
    val version: Int,
)
