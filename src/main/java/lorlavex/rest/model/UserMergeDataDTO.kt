/*
 * Merge payload naming the surviving app user and a reason string.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UserMergeDataDTO(
    val survivingAppUser: AppUser2,
    val reason: String
)
