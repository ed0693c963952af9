/*
 * Serializable user record in which only id is required. Entries in clients, pendingClients and
 * properties are typed Any, so each one needs a contextual serializer registered at runtime.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class AppUserDto(
    val id: String,
    val userId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val clients: List<@Contextual Any>,
    val pendingClients: List<@Contextual Any>,
    val properties: Map<String, @Contextual Any>
)
