package event

/** Posted on the app's event bus when the phone's Wi-Fi comes or goes ([wifi]: a Wi-Fi network, [connected]: now connected). */
class NetworkStateEvent(@JvmField val wifi: Boolean, @JvmField val connected: Boolean)
