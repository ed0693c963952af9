/*
 * Lists the actions a proactive campaign analytics event can report, each serialized under a
 * lowercase name.
 */
package zendesk.android.internal.frontendevents.analyticsevents.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ProactiveCampaignAnalyticsAction {
    @SerialName("sent")
    SENT,

    @SerialName("opened")
    OPENED,

    /**
     * Serialized with an underscore.
     */
    @SerialName("replied_to")
    REPLIED_TO,
}
