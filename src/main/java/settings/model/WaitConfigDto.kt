/*
 * Serializable wait-time and queue-position flags, with an optional override and polling interval.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class WaitConfigDto(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int?
) {
    companion object {}
}
