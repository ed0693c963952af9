/*
 * Groups realtime and typing settings; this annotation makes TypingSettingsDto serialize
 * contextually here, so the Json module must register its serializer.
 */
@file:UseContextualSerialization(lorlavex.rest.model.TypingSettingsDto::class)

package lorlavex.rest.model

import kotlinx.serialization.UseContextualSerialization

import kotlinx.serialization.Serializable

@Serializable
internal data class UserSettingsDto(
    val realtime: RealtimeSettings,
    val typing: TypingSettingsDto
)
