/*
 * Holds the details of a user action: nine required fields for device, channel and conversation
 * permissions, plus five optional strings that default to null when absent during decoding.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
data class ValueDto(
    val valueType: String,
    val operatingSystemVersion: String,
    val channelName: String,
    val multiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val device: String,
    val userType: String,
    val source: String,
    val launchType: String? = null,
    val size: String? = null,
    val senderType: String? = null,
    val elementChanged: String? = null,
    val exitAction: String? = null
)
