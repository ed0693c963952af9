/*
 * Request body carrying a push token and integration id, either may be null.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdatePushTokenDto(val pushNotificationToken: String?, val integrationId: String?)
