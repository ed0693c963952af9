/*
 * Serializable campaign identifier that a proactive message response carries alongside its
 * messages.
 */
package app.proactive.model

import kotlinx.serialization.Serializable

@Serializable
data class ProactiveMessageCampaign(
	val id: String,
)
