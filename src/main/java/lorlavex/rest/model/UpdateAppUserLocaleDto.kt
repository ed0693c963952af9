/*
 * Request body that sets an app user's locale as one string.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAppUserLocaleDto(
    val locale: String
)
