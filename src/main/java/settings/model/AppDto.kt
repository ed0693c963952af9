/*
 * Serializable app record with id, status, name and its nested AppSettingsDto.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AppDto(val id: String, val status: String, val name: String, val settings: AppSettingsDto) {
    companion object {}
}
