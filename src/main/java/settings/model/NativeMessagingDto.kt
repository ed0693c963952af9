/*
 * Serializable native messaging settings with an optional nested BrandDto; decoding requires only
 * enabled, and the other fields default to null.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
data class NativeMessagingDto(
    val integrationId: String? = null,
    val platform: String? = null,
    val enabled: Boolean,
    val brand: BrandDto? = null,
    val title: String? = null,
    val description: String? = null,
    val logoUrl: String? = null,
)
