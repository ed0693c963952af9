/*
 * Pairs a name with a label, and @JvmField exposes both as plain Java fields.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
data class FieldOption(
    @JvmField val name: String,
    @JvmField val label: String
)
