package androidx.work.impl.constraints.trackers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import zendesk.lorlavex.android.ConnectionStatus
import zendesk.lorlavex.android.internal.ConnectivityObserver

/**
 * Network callback of the chat client's connectivity observer: a network that comes up with a
 * Wi-Fi, cellular, Ethernet or Bluetooth transport marks the observer CONNECTED, a lost one
 * DISCONNECTED.
 */
internal class ChatNetworkCallback(private val observer: ConnectivityObserver, private val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        observer.connectionStatusFlow.value =
            if (connected) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
    }

    override fun onLost(network: Network) {
        observer.connectionStatusFlow.value = ConnectionStatus.DISCONNECTED
    }
}
