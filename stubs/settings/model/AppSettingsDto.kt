// Stand-in for the chat SDK's app settings DTO of the channel settings, which is in no file.
package settings.model

import kotlinx.serialization.Serializable

/** Settings of the chat app behind a channel: whether a user may hold several conversations. */
@Serializable
internal data class AppSettingsDto(val multiConvoEnabled: Boolean)
