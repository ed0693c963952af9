/*
 * Serializable envelope whose only content is the settings object under the settings key.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SettingsResponseDto(
    val settings: SettingsDto
){
    companion object {}
}
