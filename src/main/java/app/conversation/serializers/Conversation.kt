/*
 * Holds one conversation's identity, display data, participants, messages and status as a
 * kotlinx.serialization model; the @Contextual fields, both Date values and the Any? entries, need
 * serializers registered in the format's serializers module. routingStatus is the only property
 * with a default, so input may leave it out and get UNKNOWN.
 */
package app.conversation.serializers

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.ConversationRoutingStatus
import zendesk.lorlavex.android.model.ConversationStatus
import zendesk.lorlavex.android.model.ConversationType
import java.util.Date

@Serializable
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<@Contextual Any?>,
    @Contextual val businessLastRead: Date?,
    val lastUpdatedAt: Double?,
    val myself: Participant?,
    val participants: List<Participant>,
    val messages: List<Message2>,
    val hasPrevious: Boolean,
    val status: ConversationStatus,
    val metadata: Map<String, @Contextual Any?>?,
    val routingStatus: ConversationRoutingStatus = ConversationRoutingStatus.UNKNOWN,
    @Contextual val createdAt: Date?
)
