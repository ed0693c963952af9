/*
 * Saves, loads and clears serialized conversations in a Storage, using the conversation id as the
 * key. Every call switches to one shared dispatcher, so reads and writes never overlap.
 */
package zendesk.lorlavex.android.internal.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.conversation.serializers.Conversation
import zendesk.storage.android.Storage

internal class UserStorage(private val storage: Storage) {
    // Parallelism of 1 keeps storage access sequential.
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    suspend fun saveConversation(conversation: Conversation) {
        withContext(dispatcher) {
            // The id used here as the key is what getConversation must be given to read this
            // conversation back.
            storage.save(conversation.id, conversation, Conversation.serializer())
        }
    }

    /**
     * The nullable result is whatever storage.retrieve returns for this id.
     */
    suspend fun getConversation(conversationId: String): Conversation? = withContext(dispatcher) {
        storage.retrieve(conversationId, Conversation.serializer())
    }

    /**
     * This goes through the same dispatcher, so it cannot run at the same time as a pending save
     * or read.
     */
    suspend fun clear() {
        withContext(dispatcher) {
            storage.clear()
        }
    }
}
