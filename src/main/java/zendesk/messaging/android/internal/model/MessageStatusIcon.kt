package zendesk.messaging.android.internal.model

/**
 * The receipt icon shown under a message for its send state.
 */
public enum class MessageStatusIcon {
    NO_ICON,
    TAIL_SENDING,
    TAIL_SENT,
    FAILED,
}
