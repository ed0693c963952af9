package app.proactive.model

import kotlinx.serialization.Serializable

/**
 * Represents the content of a proactive message.
 */
@Serializable
data class ProactiveMessageContent(
	val text: String,
)
