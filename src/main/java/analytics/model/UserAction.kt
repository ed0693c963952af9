package analytics.model

import kotlinx.serialization.Serializable

/**
 * Serializable action: category, action and label strings plus a ConversationValue payload.
 */
@Serializable
data class UserAction(
    val category: String,
    val action: String,
    val label: String,
    val value: ConversationValue
)
