/*
 * Serializable response holding one conversation, an optional message list with a hasPrevious
 * flag, and its app users.
 */
package lorlavex.rest.model


import kotlinx.serialization.Serializable

@Serializable
data class ConversationResponseDto(
    val conversation: ConversationDto,
    val messages: List<MessageDto>?,
    val hasPrevious: Boolean?,
    val appUser: AppUser,
    val appUsers: Map<String, AppUser>,
)
