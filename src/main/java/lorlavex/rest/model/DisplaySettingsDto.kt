/*
 * Serializable display settings holding an image aspect ratio kept as text.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DisplaySettingsDto(
    val imageAspectRatio: String
)
