package zendesk.ui.android.conversation.avatar

/**
 * The shape an avatar image is clipped to.
 */
public enum class AvatarMask {
    NONE,
    CIRCLE,
}
