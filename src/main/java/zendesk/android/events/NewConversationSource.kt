package zendesk.android.events

/**
 * Where a new conversation was started; the list is the only source.
 */
public enum class NewConversationSource {
    /**
     * A new conversation started from the conversation list
     */
    CONVERSATION_LIST
}
