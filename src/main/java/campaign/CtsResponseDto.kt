/*
 * Serializable reply where message is required, while jwt and campaignId default to null if
 * absent.
 */
package campaign

import kotlinx.serialization.Serializable

@Serializable
data class CtsResponseDto(
    val jwt: String? = null,
    val message: String,
    val campaignId: String? = null,
)
