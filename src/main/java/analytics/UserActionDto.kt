/*
 * Describes a user action: category, action and label strings plus a value.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
data class UserActionDto(
    val category: String,
    val action: String,
    val label: String,
    val value: ValueDto
)
