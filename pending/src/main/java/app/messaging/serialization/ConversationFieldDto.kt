/*
 * Serializable field record with an id and a type; options and regexp are optional and default to
 * null when absent.
 */
package app.messaging.serialization

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationFieldDto(
    val id: Long, val type: String, val options: List<Option>? = null, val regexp: String? = null
)
