/*
 * Serializable path pairing an identifier and version string with one Condition.
 */
package app.solsavel.model

import kotlinx.serialization.Serializable

@Serializable
data class Path(
    val pathId: String,
    val zrlVersion: String,
    val condition: Condition,
)
