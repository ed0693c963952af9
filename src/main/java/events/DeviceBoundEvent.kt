package events

/** Posted on the app's event bus when the add-device flow bound a device ([duid]; empty when unknown): its screens close. */
class DeviceBoundEvent(val duid: String)
