package com.zenreno.smart.refactor.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NetworkHelper(
    private val context: Context
) {
    /**
     * SupervisorJob keeps one failed recheck or publish from cancelling the other coroutines, and
     * Main runs every flow update on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ---------------- connectivity flow ----------------

    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // latest connectivity state, published after a short settle delay
    val connectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Reports true only when the active network is validated by the system, not merely present; no
     * active network or no capabilities means false.
     */
    fun isRealConnected(): Boolean {
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    fun onNetworkChanged(source: String, isConnected: Boolean) {
        updateNetworkChanged(isConnected)
    }

    /**
     * Every call schedules its own publish 300 ms later; earlier pending publishes are not
     * cancelled.
     */
    fun updateNetworkChanged(connected: Boolean) {
        scope.launch {
            // let rapid connectivity flaps settle before publishing
            delay(300)
            connectedFlow.update { connected }
        }
    }

    // re-checks the real state shortly after a cellular network was reported lost
    fun scheduleCellularLostRecheck() {
        scope.launch {
            // Reads the live state instead of assuming disconnection, because another network may
            // still be validated; the flow reflects it about 650 ms after the loss.
            delay(350)
            val isConnected = isRealConnected()
            GeneralUtils.logFlag("CellularCallback delayed recheck isConnected ", isConnected, TAG)
            onNetworkChanged("CellularCallback delayedRecheck", isConnected)
        }
    }

    // re-checks the real state shortly after a wifi network was reported lost
    fun scheduleWifiLostRecheck() {
        scope.launch {
            delay(350)
            val isConnected = isRealConnected()
            GeneralUtils.logFlag("WifiCallback delayed recheck isConnected ", isConnected, TAG)
            onNetworkChanged("WifiCallback delayedRecheck", isConnected)
        }
    }

    companion object {
        private const val TAG = "NetworkHelper"
    }
}
