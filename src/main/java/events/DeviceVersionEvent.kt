package events

/** Posted sticky on the app's bus: whether a device has a newer firmware ([value]; the settings list reads it as [hasNewVersion]). */
class DeviceVersionEvent(@JvmField val value: Boolean) {
    val hasNewVersion: Boolean get() = value

    /** The older personal centre's name for [value]. */
    val visible: Boolean get() = value
}
