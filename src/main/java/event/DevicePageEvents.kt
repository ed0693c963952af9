package event

/** Adds a device of this did again (the offline-device help's "add again" button); the older device page opens its add-device flow. */
class AddDeviceEvent(val did: String)

/** The home's device list changed: 1, 2 or 3 refresh it from the cloud, 4 reloads what the app keeps. */
class DeviceListEvent(val type: Int)

/** A dialog of that name ("ProductAndServiceRecommendation", "UserExpImprove") is done with and closes. */
class DialogDismissEvent(val name: String)

/** The device tab became visible again. */
class HomeVisibleEvent

/** Whether the red dot of unread activities shows on the device page's menu. */
class InboxDotEvent(val show: Boolean)

/** A route for the home screen: "start://dev" opens the device in data (e.g. just paired). */
class RouteEvent(val action: String, val data: Any?)

/** Asks the device page (fragment/DevicesFragment2) to start adding a device: its scan, once permitted. */
class ScanDeviceEvent
