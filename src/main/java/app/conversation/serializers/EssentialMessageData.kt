/*
 * Copies nine values out of a Message2 when built, and equals, hashCode and toString work on those
 * nine alone.
 */
package app.conversation.serializers

class EssentialMessageData(message: Message2) {
    val id: String = message.id
    val author: Author = message.author
    /**
     * The property names differ from the Message2 fields they read: status holds content, received
     * holds updatedAt and content holds action.
     */
    val status = message.content
    val received = message.updatedAt
    val created = message.createdAt
    val content = message.action
    val metadata = message.metadata
    /**
     * sourceId holds channelId and localId holds status.
     */
    val sourceId = message.channelId
    val localId = message.status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EssentialMessageData) return false
        if (id != other.id) return false
        if (author != other.author) return false
        if (status != other.status) return false
        if (received != other.received) return false
        if (created != other.created) return false
        if (content != other.content) return false
        if (metadata != other.metadata) return false
        if (sourceId != other.sourceId) return false
        if (localId != other.localId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them: an id hash of 1 and an author
        // hash of 2 give 31*1+2 = 33 before status joins.
        var result = id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + received.hashCode()
        // A null here adds 0, while equals counts two nulls as equal, so equal objects still hash
        // alike.
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + localId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EssentialMessageData(id=$id, author=$author, status=$status, received=$received, created=$created, content=$content, metadata=$metadata, sourceId=$sourceId, localId=$localId)"
    }
}
