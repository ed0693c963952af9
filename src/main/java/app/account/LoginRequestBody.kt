/*
 * Serializable login body: user id and client are required, while app user id and session token
 * default to null.
 */
package app.account

import lorlavex.rest.model.AppClient
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestBody(
    val userId: String,
    val client: AppClient,
    val appUserId: String? = null,
    val sessionToken: String? = null,
)
