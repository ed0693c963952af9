package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsPagination(
    val conversations: List<@Serializable(MessageSerializer::class) ConversationMessage>,
    val hasMore: Boolean,
)
