package zendesk.messaging.android.internal.model

/**
 * NORMAL bubbles wrap their content; FULL_WIDTH ones take the whole row.
 */
public enum class MessageSize {
    NORMAL,
    FULL_WIDTH,
}
