package zendesk.messaging.android.internal.model

/**
 * The kinds of divider shown between messages in the message log.
 */
public enum class MessageLogType {
    NewMessagesDivider,
    TimeStampDivider,
}
