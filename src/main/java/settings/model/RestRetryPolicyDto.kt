/*
 * Serializable retry policy holding interval settings, an integer backoff multiplier and a retry
 * cap.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RestRetryPolicyDto(
    val intervals: IntervalsDto,
    val backoffMultiplier: Int,
    val maxRetries: Int
) {
    companion object {}
}
