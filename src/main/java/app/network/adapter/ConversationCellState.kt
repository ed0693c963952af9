/*
 * Holds what one conversation cell shows: participants, title, last message, avatar, timestamp,
 * unread count, colors and a click callback.
 */
package app.network.adapter

import app.avatar.AvatarImageState

/**
 * clickListener takes part in the generated equals and hashCode, so two states with the same text
 * but different lambda instances usually compare unequal.
 */
data class ConversationCellState(
    val participants: String,
    val conversationTitle: String,
    val lastMessage: String,
    val lastMessageOwner: String?,
    val avatarImageState: AvatarImageState?,
    val dateTimeStamp: String,
    val unreadMessagesCount: Int,
    val clickListener: () -> Unit,
    val accessibilityTitle: String,
    val unreadMessagesCountBackgroundColor: Int,
    val unreadMessagesCountTextColor: Int,
    val dateTimestampTextColor: Int,
    val lastMessageTextColor: Int,
    val conversationParticipantsTextColor: Int,
    val conversationTitleTextColor: Int,
    val conversationCellDividerColor: Int
)
