// Stand-in for the chat SDK's activity kinds (zendesk.lorlavex.android.model.ActivityData), which no registry serves.
package zendesk.lorlavex.android.model

/** What a participant did in a conversation (typing, reading, routing to an agent). */
enum class ActivityData {
    TYPING_START,
    TYPING_STOP,
    CONVERSATION_READ,
    CONVERSATION_MESSAGE_UPDATED,
    CONVERSATION_ROUTING_QUEUED,
    CONVERSATION_ROUTING_ASSIGNED,
    CONVERSATION_ROUTING_CLEARED,
    UNKNOWN
}
