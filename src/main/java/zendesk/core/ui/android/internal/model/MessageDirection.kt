package zendesk.core.ui.android.internal.model

/**
 * INBOUND for messages from others, OUTBOUND for the user's own.
 */
public enum class MessageDirection {
    INBOUND,
    OUTBOUND,
}
