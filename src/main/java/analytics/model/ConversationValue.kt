/*
 * Serializable description of the client's conversation context: platform, channel,
 * multi-conversation permissions, device, user and source, plus an AnalyticsValueType subtype
 * carrying event-specific detail.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class ConversationValue(
    val operatingSystemVersion: String,
    val channelName: String,
    val multiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val device: String,
    val userType: String,
    val source: String,
    val valueType: AnalyticsValueType
) {
    /**
     * Hand-written, so the output starts with "Value(" rather than the class name; fields appear
     * in constructor order.
     */
    override fun toString(): String =
        "Value(operatingSystemVersion=$operatingSystemVersion, channelName=$channelName, " +
            "multiConvoEnabled=$multiConvoEnabled, canUserCreateMoreConversations=$canUserCreateMoreConversations, " +
            "canUserSeeConversationList=$canUserSeeConversationList, device=$device, userType=$userType, " +
            "source=$source, valueType=$valueType)"
}
