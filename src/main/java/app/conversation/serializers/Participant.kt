package app.conversation.serializers

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @Contextual
    val lastRead: Date?
)

/**
 * Returns the [Participant] object with a last read date of [newDate] and an unread count of zero,
 * which is used to mark it as read.
 * @param newDate The new last read date.
 */
fun Participant.withLastRead(newDate: Date?): Participant {
    /**
     * Resets the count to zero whatever it was; a null newDate gives a null lastRead, not the old
     * value.
     */
    return Participant(
        id = id,
        userId = userId,
        unreadCount = 0,
        lastRead = newDate ?: null
    )
}
