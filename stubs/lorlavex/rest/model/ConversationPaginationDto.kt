// Stand-in for the chat SDK's conversation-list pagination DTO, which is in no file.
package lorlavex.rest.model

import kotlinx.serialization.Serializable

/** Whether the user has more conversations than the response lists. */
@Serializable
data class ConversationPaginationDto(val hasMore: Boolean)
