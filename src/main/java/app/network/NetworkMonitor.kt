package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Connectivity state of the SDK. The application registers [wifiCallback] (Wi-Fi and Ethernet)
 * and [cellularCallback] with [manager]; every change of the connected state goes to the
 * listeners.
 */
object NetworkMonitor {
    lateinit var manager: ConnectivityManager

    @Volatile
    @JvmStatic
    var isConnected = false

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    @JvmField
    val wifiCallback: ConnectivityManager.NetworkCallback = TransportCallback()

    @JvmField
    val cellularCallback: ConnectivityManager.NetworkCallback = TransportCallback()

    @JvmStatic
    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyNetworkChanged(connected: Boolean) {
        listeners.forEach { it(connected) }
    }

    /** Re-reads the active network and reports only a change of the connected state. */
    private fun refresh() {
        val capabilities = manager.activeNetwork?.let(manager::getNetworkCapabilities)
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (connected != isConnected) {
            isConnected = connected
            notifyNetworkChanged(connected)
        }
    }

    private class TransportCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = refresh()

        override fun onLost(network: Network) = refresh()
    }
}
