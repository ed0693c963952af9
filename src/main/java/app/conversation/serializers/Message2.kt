/*
 * Holds one conversation message whose equals, hashCode and toString all go through an
 * EssentialMessageData built from it, so those three agree on which fields matter.
 */
package app.conversation.serializers

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Message2(
    val id: String,
    val author: Author,
    val content: MessageStatus,
    @Contextual val createdAt: Date?,
    @Contextual val updatedAt: Date,
    val score: Double,
    val action: Message3,
    val metadata: Map<String, @Contextual Any>?,
    val channelId: String?,
    val status: String,
    val displayName: String?
) {
    override fun equals(other: Any?): Boolean = (other is Message2) && (EssentialMessageData(this) == EssentialMessageData(other))

    override fun hashCode(): Int = EssentialMessageData(this).hashCode()

    override fun toString(): String = EssentialMessageData(this).toString().replace("EssentialMessageData", "Message")

    /**
     * Uses updatedAt when createdAt is null, so there is always a date.
     */
    val timestamp: Date
        get() = createdAt ?: updatedAt

    /**
     * A null participant compares against null, so it matches only an author whose userId is null.
     */
    fun isSentBy(participant: Participant?): Boolean = author.userId == participant?.userId
}
