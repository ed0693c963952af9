/*
 * Serializable response with settings, conversations, pagination, the user, other users and an
 * optional session token; its Any values use contextual serializers.
 */
@file:UseContextualSerialization(Any::class)

package lorlavex.rest.model

import kotlinx.serialization.UseContextualSerialization

import kotlinx.serialization.Serializable

@Serializable
internal data class AppUserResponseDto(val settings: UserSettingsDto, val conversations: List<Any>, val conversationsPagination: ConversationPaginationDto, val appUser: AppUserDto, val appUsers: Map<String, Any>, val sessionToken: String?)
