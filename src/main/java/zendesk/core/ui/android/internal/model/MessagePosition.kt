package zendesk.core.ui.android.internal.model

/**
 * Where a message stands in a run of messages from one author.
 */
public enum class MessagePosition {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM,
}
