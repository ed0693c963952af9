// Stand-in for the chat SDK's client DTO (one app install of a user), which is in no file.
package lorlavex.rest.model

import kotlinx.serialization.Serializable

/** One install of the app that a chat user talks from, as the conversation API sends and receives it. */
@Serializable
data class AppClient(
    val id: String,
    val integrationId: String? = null,
    val platform: String? = null,
    val appVersion: String? = null,
    val pushNotificationToken: String? = null,
    val info: ClientInfoDto? = null
)
