package app.proactive.model

import kotlinx.serialization.Serializable

/**
 * Represents the author of a proactive message.
 */
@Serializable
data class ProactiveMessageAuthor(
	val displayName: String,
)
