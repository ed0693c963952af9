/*
 * Serializable holder for a single private activity type string.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityDataDto(private val type: String)
