package app.conversation.serializers

import kotlinx.serialization.Serializable

/**
 * Both properties are required when decoding because neither has a default.
 */
@Serializable
internal data class FieldOption(
    val name: String,
    val label: String
)
