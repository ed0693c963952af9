/*
 * Serializable logout body whose only field is the client.
 */
package app.account

import lorlavex.rest.model.AppClient
import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequestBody(
    val client: AppClient,
)
