/*
 * Holds a serializable message author whose omitted fields take defaults, with userId set to a
 * fresh random UUID string for each instance.
 */
package app.conversation.serializers

import java.util.UUID
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.AuthorType

@Serializable
data class Author(
    val userId: String = UUID.randomUUID().toString(),
    val type: AuthorType = AuthorType.USER,
    val subtypes: List<String> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null

)
