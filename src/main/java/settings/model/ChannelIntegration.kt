package settings.model

import kotlinx.serialization.Serializable

/**
 * type has no default and cannot be null, so decoding fails when it is absent.
 */
@Serializable
data class ChannelIntegration(
    val id: String? = null,
    val type: String,
)
