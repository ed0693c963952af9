package zendesk.ui.android.conversation.imagecell

/**
 * Direction and group position of an image cell; the pair picks its corner radii.
 */
public enum class ImageCellDirection {
    INBOUND_SINGLE,
    INBOUND_TOP,
    INBOUND_MIDDLE,
    INBOUND_BOTTOM,
    OUTBOUND_SINGLE,
    OUTBOUND_TOP,
    OUTBOUND_MIDDLE,
    OUTBOUND_BOTTOM,
}
