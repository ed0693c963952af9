package app.proactive.model

import kotlinx.serialization.Serializable

/**
 * Represents a proactive message.
 */
@Serializable
data class ProactiveMessage(
	val author: ProactiveMessageAuthor,
	val content: ProactiveMessageContent,
)
