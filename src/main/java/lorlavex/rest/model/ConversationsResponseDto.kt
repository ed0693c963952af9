/*
 * Module-internal serializable response with user settings, a conversation list and its
 * pagination, an app user, and a string-keyed map of app users.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsResponseDto(
    val settings: UserSettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationPaginationDto,
    val appUser: AppUser,
    val appUsers: Map<String, AppUser>,
)
