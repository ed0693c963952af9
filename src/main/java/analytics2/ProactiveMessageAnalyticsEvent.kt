/*
 * Serializable envelope that wraps one proactive campaign record with identifiers, a timestamp and
 * an idempotency token.
 */
package analytics2

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessageAnalyticsEvent(
    val buid: String,
    val channel: String,
    val version: String,
    val timestamp: String,
    val suid: String,
    val idempotencyToken: String,
    val proactiveCampaign: ProactiveCampaignAnalytics
) {

    /**
     * Callers that leave out channel and version get the fixed SDK values, so only identifiers,
     * time, token and campaign must be supplied.
     */
    constructor(
        buid: String,
        timestamp: String,
        suid: String,
        idempotencyToken: String,
        proactiveCampaign: ProactiveCampaignAnalytics
    ) : this(
        buid,
        "mobile-sdk",
        "Zendesk-SDK/3.16.0",
        timestamp,
        suid,
        idempotencyToken,
        proactiveCampaign
    )

    companion object
}
