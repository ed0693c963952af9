package app.proactive.model

import kotlinx.serialization.Serializable

/**
 * Represents a campaign together with its proactive messages.
 */
@Serializable
data class ProactiveMessageResponse(
	val campaign: ProactiveMessageCampaign,
	val messages: List<ProactiveMessage>,
)
