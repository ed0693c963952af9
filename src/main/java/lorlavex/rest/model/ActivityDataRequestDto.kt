/*
 * Serializable request that nests an author object and an activity object.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityDataRequestDto(
    private val author: AuthorDto,
    private val activity: ActivityDataDto
)
