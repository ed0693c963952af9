package lorlavex.rest.model

import kotlinx.serialization.Serializable

/**
 * Only id is non-null; every other profile field may be null.
 */
@Serializable
internal data class AppUserDto(
    val id: String,
    val userId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val clients: List<Any>,
    val pendingClients: List<Any>,
    val properties: Map<String, Any>
)
