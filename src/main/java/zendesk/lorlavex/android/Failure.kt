package zendesk.lorlavex.android

/**
 * Represents a failed operation with the specific [cause].
 */
public data class Failure(val cause: Throwable) : ConversationResult() {

    init {
        cause.message
    }
}
