/*
 * Serializable author record with user ID, role, client and an optional session.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: AppClient,
    val sessionId: String? = null
)
