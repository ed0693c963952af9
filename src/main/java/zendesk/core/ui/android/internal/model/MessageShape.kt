package zendesk.core.ui.android.internal.model

/**
 * The bubble outline that follows from a message's position in its group.
 */
public enum class MessageShape {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM,
}
