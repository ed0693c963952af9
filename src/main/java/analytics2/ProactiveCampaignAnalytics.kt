/*
 * Serializable record of one action taken on a proactive campaign, tied to a campaign and a
 * visitor and stamped with a time and version.
 */
package analytics2

import kotlinx.serialization.Serializable
import zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction

@Serializable
internal data class ProactiveCampaignAnalytics(
    val campaignId: String,
    /** The action that occurred */
    val action: ProactiveCampaignAnalyticsAction,
    val timestamp: String,
    val version: Int,
    val visitorId: String,
)
