package zendesk.android.events

/**
 * Which side of a conversation a participant is on.
 */
public enum class ZendeskRole {
    /**
     * The end user.
     */
    USER,

    /**
     * The business.
     */
    BUSINESS,
}
