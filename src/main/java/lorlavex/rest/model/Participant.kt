/*
 * Describes a conversation participant by id and app user id, with an unread count and last-read
 * value that may both be null; instances compare and hash by all four properties.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
class Participant(
    val id: String,
    val appUserId: String,
    val unreadCount: Int?,
    val lastRead: Double?

) {
    override fun toString(): String {
        return "ParticipantDto(id=$id, appUserId=$appUserId, unreadCount=$unreadCount, lastRead=$lastRead)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Participant) return false
        if (id != other.id) return false
        if (appUserId != other.appUserId) return false
        if (unreadCount != other.unreadCount) return false
        if (lastRead != other.lastRead) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + appUserId.hashCode()
        // Null adds 0 and an Int hashes to its own value, so unreadCount 0 and null give the same
        // term here, while equals still separates them.
        result = 31 * result + (unreadCount?.hashCode() ?: 0)
        result = 31 * result + (lastRead?.hashCode() ?: 0)
        return result
    }

    companion object
}
