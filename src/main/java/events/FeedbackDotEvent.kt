package events

/** Whether a reply to the user's feedback is unread (the dot on the feedback rows). */
class FeedbackDotEvent(@JvmField val visible: Boolean) {
    /** The older feedback screens' name for [visible]. */
    val show: Boolean get() = visible

    /** The older personal centre's name for [visible]. */
    val value: Boolean get() = visible
}
