/*
 * Tracks whether the device has a usable network and exposes the result as a state flow that
 * starts as DISCONNECTED. The constructor reads the current status once. startObserving reads it
 * again and registers a network callback for networks with internet capability, and stopObserving
 * unregisters that callback. The isRegistered flag keeps repeated start or stop calls from
 * registering or unregistering twice. awaitConnectionWithTimeout suspends on the IO dispatcher
 * until the flow reports CONNECTED or the timeout passes, and returns in either case without
 * saying which one happened.
 */
package zendesk.lorlavex.android.internal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import zendesk.lorlavex.android.ConnectionStatus

internal class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager?,
    private val ioDispatcher: CoroutineDispatcher
) {
    val connectionStatusFlow: MutableStateFlow<ConnectionStatus> = MutableStateFlow(ConnectionStatus.DISCONNECTED)

    // Callback registered for network changes
    private val networkCallback = androidx.work.impl.constraints.trackers.ChatNetworkCallback(this, 3)
    private val isRegistered = AtomicBoolean(false)

    init {
        updateConnectionStatus()
    }

    /**
     * The timeout is in milliseconds, as withTimeoutOrNull expects, and the null result on timeout
     * is discarded.
     */
    suspend fun awaitConnectionWithTimeout(timeout: Long) {
        withContext(ioDispatcher) {
            withTimeoutOrNull(timeout) {
                connectionStatusFlow.first { it == ConnectionStatus.CONNECTED }
            }
        }
    }

    fun startObserving() {
        // Nothing to observe without a connectivity manager
        if (connectivityManager == null) {
            return
        }
        if (isRegistered.get()) return
        // Status is refreshed before registering, so the flow reflects the current network even
        // before any callback arrives.
        updateConnectionStatus()
        isRegistered.set(true)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    fun stopObserving() {
        if (!isRegistered.get()) return
        isRegistered.set(false)
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            // The callback was not registered; nothing to undo
        }
    }

    private fun updateConnectionStatus() {
        val connectionStatusFlow = connectionStatusFlow
        val activeNetwork = connectivityManager?.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager?.getNetworkCapabilities(it) }
        // The network counts as connected only when the active network uses Wi-Fi, cellular,
        // Ethernet or Bluetooth transport. A missing manager, no active network or no capabilities
        // all yield false.
        val isConnected = networkCapabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } ?: false
        if (isConnected) {
            connectionStatusFlow.update { ConnectionStatus.CONNECTED }
        } else {
            connectionStatusFlow.update { ConnectionStatus.DISCONNECTED }
        }
    }
}
