/*
 * Serializable holder for one base URL string, stored under the android key.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BaseUrlDto(val android : String) {
    companion object {}
}
