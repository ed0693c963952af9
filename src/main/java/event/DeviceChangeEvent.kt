package event

/** A device's sharing changed; the shared-device lists reload. */
class DeviceChangeEvent(val did: String?)
