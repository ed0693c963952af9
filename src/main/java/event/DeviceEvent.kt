package event

/** A device changed (was shared, unshared or taken on); the screens that show it reload or close. */
class DeviceEvent(val did: String?)
