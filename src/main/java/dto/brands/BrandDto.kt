package dto.brands

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A help-center brand: its id, the messaging channel it belongs to, its subdomain and the host its
 * pages are served under.
 */
@Serializable
data class BrandDto(
    val id: Long,
    @SerialName("channel_id")
    val channelId: String,
    val subdomain: String,
    @SerialName("host_mapping")
    val hostMapping: String
)
