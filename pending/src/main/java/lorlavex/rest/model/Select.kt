/*
 * Models a select form field whose option values, typed Any?, are each encoded through a
 * contextual serializer.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName "select" is the type name written when this class is encoded polymorphically.
 */
@Serializable
@SerialName("select")
internal data class Select(
    val id: String,
    val name: String,
    val label: String,
    val select: List<@Contextual Any?>
) : SendFieldBase("select")
