package event

/** Whether the received-shares tab shows its dot (kept as a sticky event for the share list). */
class ShareDevDotEvent(val show: Boolean) {
    /** The older personal centres' names for [show]. */
    val visible: Boolean get() = show
    val value: Boolean get() = show
}
