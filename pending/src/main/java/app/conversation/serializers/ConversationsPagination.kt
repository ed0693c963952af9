/*
 * Holds one page of conversation messages and a hasMore flag. ConversationsPaginationSerializer
 * builds it through the secondary constructor, which first checks a bitmask of the fields it has
 * read. The list serializer it uses comes from the companion's lazily created array.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import serialization.SerializationHelper

@Serializable
data class ConversationsPagination(
    val conversations: List<@Serializable(MessageSerializer::class) ConversationMessage>,
    val hasMore: Boolean,
) {
    /** For ConversationsPaginationSerializer: [seen] has bit 0 for conversations and bit 1 for hasMore; both are required. */
    constructor(seen: Int, conversations: List<ConversationMessage>?, hasMore: Boolean) : this(
        conversations.also { if (seen and 3 != 3) SerializationHelper.throwMissingFieldException(seen, 3, ConversationsPaginationSerializer.INSTANCE.descriptor) }!!,
        hasMore
    )

    /**
     * PUBLICATION mode lets several threads build the ListSerializer at the same time, but they
     * all then share the first stored result.
     */
    companion object {
        /** The conversations list serializer, for ConversationsPaginationSerializer. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageSerializer.INSTANCE as KSerializer<ConversationMessage>) })
    }
}
