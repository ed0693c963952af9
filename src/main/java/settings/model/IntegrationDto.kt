/*
 * Module-internal serializable integration settings: an id, two conversation permission flags and
 * a nullable wait configuration.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class IntegrationDto(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitConfig: WaitConfigDto?,
)
