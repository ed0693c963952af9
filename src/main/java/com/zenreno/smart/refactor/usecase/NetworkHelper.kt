/*
 * Tracks whether the device has usable internet over Wi-Fi, Ethernet or cellular, publishes that
 * as a StateFlow, and reads the current Wi-Fi SSID and BSSID. Construction registers two
 * ConnectivityManager callbacks, one for Wi-Fi/Ethernet and one for cellular. Each callback
 * records its own network, then re-reads the active network to decide the connected flag.
 * Callbacks, delayed rechecks and outside callers all pass through updateNetworkChanged, which
 * ignores repeats and emits changes on a background coroutine.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.sdk.EventBusHelper
import event.NetworkStateEvent
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger2

class NetworkHelper(
    private val context: Context
) {
    // 网络状态-----------------------------------------------
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val connectivityManager: ConnectivityManager
    /**
     * Holds the coroutine that last emitted to connectedFlow; it is cancelled when a newer change
     * arrives.
     */
    private var networkJob: Job? = null
    private var reconnectJob: Job? = null
    private var pendingJob: Job? = null

    @Volatile internal var wifiNetwork: Network? = null
    @Volatile internal var cellularNetwork: Network? = null
    @Volatile internal var isConnected = false

    /**
     * Starts at false because isConnected is initialised before it. As a StateFlow it drops
     * emissions equal to its current value.
     */
    val connectedFlow = MutableStateFlow(isConnected)
    /**
     * Read-only view for collectors; only updateNetworkChanged writes to the mutable flow.
     */
    val connectedState = connectedFlow.asStateFlow()

    // 分别监听 WiFi（含以太网）和蜂窝网络
    private val wifiCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                wifiNetwork = network
                syncConnectedStateFromActiveNetwork("wifiOnAvailable")
                // Posts an event on the shared bus, when one exists, for every Wi-Fi availability
                // change; the cellular callback posts none.
                EventBusHelper.eventBus?.post(NetworkStateEvent(true, true))
            }
            override fun onLost(network: Network) {
                // Clears the field only when the lost network is the one recorded, so losing an
                // older network does not erase a newer one.
                if (wifiNetwork == network) wifiNetwork = null
                syncConnectedStateFromActiveNetwork("wifiOnLost")
                EventBusHelper.eventBus?.post(NetworkStateEvent(true, false))
            }

            override fun onCapabilitiesChanged(network: Network,
                                               capabilities: NetworkCapabilities)
            {
                val hasInternet = capabilities
                    .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val validation=capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // Requires both INTERNET and VALIDATED, which is stricter than isRealConnected. A
                // network reporting INTERNET without VALIDATED clears wifiNetwork, yet the
                // connected flag can still be true for it.
                if (hasInternet&&validation)
                    wifiNetwork = network
                else
                    wifiNetwork = null
                syncConnectedStateFromActiveNetwork("wifiOnCapabilitiesChanged")
            }
        }
    /**
     * Mirrors wifiCallback for cellular-only networks, without posting bus events.
     */
    private val cellularCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                cellularNetwork = network
                syncConnectedStateFromActiveNetwork("cellularOnAvailable")
            }
            override fun onLost(network: Network) {
                if (cellularNetwork == network) cellularNetwork = null
                syncConnectedStateFromActiveNetwork("cellularOnLost")
            }

            override fun onCapabilitiesChanged(network: Network,
                                               capabilities: NetworkCapabilities)
            {
                val hasInternet = capabilities
                    .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val validation=capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                if (hasInternet&&validation)
                    cellularNetwork = network
                else
                    cellularNetwork = null
                syncConnectedStateFromActiveNetwork("cellularOnCapabilitiesChanged")
            }
        }

    init {
        Logger2.logInfo(TAG,"init")
        // Must be set before the callbacks are registered, because every callback path reads it
        // through isRealConnected.
        connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Each registration has its own try block. A failure to register one callback still leaves
        // the other registered and lets construction finish.
        try {
            val wifiRequest = NetworkRequest.Builder()
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED //不是受限网络
                )
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            connectivityManager.registerNetworkCallback(
                wifiRequest,
                wifiCallback
            )
        } catch (e: Exception) {
            Logger2.logError(TAG, "register wifiCallback failed", e)
        }
        try {
            val cellularRequest = NetworkRequest.Builder()
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED //不是受限网络
                )
                .addTransportType(
                    NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            connectivityManager.registerNetworkCallback(
                cellularRequest, cellularCallback)
        } catch (e: Exception) {
            Logger2.logError(TAG, "register cellularCallback failed", e)
        }
        // Sets the initial state from whatever network is active now, without waiting for a
        // callback.
        syncConnectedStateFromActiveNetwork("init")
        // Hooks this helper into the process lifecycle; the observer receives a reference to it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver(this))
    }







    // 状态变更
    private fun syncConnectedStateFromActiveNetwork(
        reason: String )
    {
        // Uses the active network, not the network the callback reported. For example, losing
        // cellular while Wi-Fi is active still yields connected = true.
        val connected=this.isRealConnected()
        GeneralUtils.logBoolean("$reason sync isRealConnected ",connected,TAG)
        updateNetworkChanged("syncConnectedStateFromActiveNetwork:$reason", connected)
    }
    //判断网络是否有互联网访问能力
    fun isRealConnected(): Boolean {
        // 1. 获取当前活动网络
        val network = connectivityManager.activeNetwork ?: return false

        // 2. 获取网络能力
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return false

        // Wi-Fi, Ethernet or cellular count, matching the transports the callbacks listen for.
        val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)


        // VALIDATED is not checked here, so a network counts once it claims internet access and is
        // not restricted.
        val hasInternet = capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
        val notRestricted = capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
        )

        // 三个条件都满足 -> true
        return hasTransport&&hasInternet&&notRestricted
    }
    /**
     * Synchronized so that concurrent callbacks cannot both pass the equality check and interleave
     * writes to isConnected and networkJob.
     */
    @Synchronized
    fun updateNetworkChanged(reason: String, connected: Boolean) {
        // Repeated reports of the same state are dropped. For example, wifiOnAvailable followed by
        // wifiOnCapabilitiesChanged, both reading true, cause only one emission.
        if (isConnected == connected)
            return
        Logger2.logDebug(
            "NetworkHelper","updateNetworkChanged[$reason] isConnected $connected")
        isConnected = connected
        // If the state flips true then false quickly, the pending true emission may be cancelled
        // before it runs, so collectors only see false.
        networkJob?.cancel(null)
        // The coroutine reads isConnected under the same lock when it runs, so it emits the newest
        // value rather than the one at launch time. tryEmit on a MutableStateFlow always succeeds.
        networkJob = scope.launch {
            //The network state has changed and the Flow sends a signal
            synchronized(this@NetworkHelper) { connectedFlow.tryEmit(isConnected) }
        }
    }
    /**
     * Public entry point that forwards to updateNetworkChanged, with the same equality check; the
     * delayed rechecks use it.
     */
    fun onNetworkChanged(source: String, isConnected: Boolean) {
        updateNetworkChanged(source, isConnected)
    }

    // re-checks the real state shortly after a cellular network was reported lost
    fun scheduleCellularLostRecheck() {
        scope.launch(Dispatchers.Main) {
            // Reads the state 350 ms later, so the result reflects whatever network is active by
            // then rather than at the moment of loss. The coroutine runs on the main dispatcher
            // inside the IO scope.
            delay(350)
            val isConnected = isRealConnected()
            GeneralUtils.logBoolean("CellularCallback delayed recheck isConnected ", isConnected, TAG)
            onNetworkChanged("CellularCallback delayedRecheck", isConnected)
        }
    }

    // re-checks the real state shortly after a wifi network was reported lost
    fun scheduleWifiLostRecheck() {
        scope.launch(Dispatchers.Main) {
            // Same 350 ms recheck as the cellular one. Each call launches its own coroutine and
            // none cancels earlier ones, so two calls close together produce two rechecks.
            delay(350)
            val isConnected = isRealConnected()
            GeneralUtils.logBoolean("WifiCallback delayed recheck isConnected ", isConnected, TAG)
            onNetworkChanged("WifiCallback delayedRecheck", isConnected)
        }
    }

    //有效传输网络,required
    fun hasTransportConnected(transport: Int): Boolean {
        // Checks only the active network. For example, hasTransportConnected(TRANSPORT_CELLULAR)
        // is false while Wi-Fi is the active network, even if cellular is also up.
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false

        // 必须是指定传输类型 + 必须有外网能力
        return caps.hasTransport(transport) &&
                caps.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) &&
                caps.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED //不是受限网络
                )
    }
    companion object {
        private const val TAG = "NetworkHelper"

        // 去掉两边的双引号（WifiInfo.getSSID() 常返回带双引号的名称）
        fun  stripQuotes(ssid: String): String {
            // Removes one pair of surrounding quotes: "\"Home\"" (length 6) becomes substring(1,
            // 5) = "Home". A name without both quotes is returned as is.
            return if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid.substring(1, ssid.length - 1)
            } else {
                ssid
            }
        }
    }

    /** The Wi-Fi network the phone is joined to, null when there is none. */
    val network: Network? get() = wifiNetwork

    /**
     * Alias that returns exactly what getCurrentSsid returns.
     */
    fun currentSsid(): String = getCurrentSsid()

    /**
     * 获取当前 WiFi SSID，WiFi 未开启或无法获取时返回空字符串
     */
    fun getCurrentSsid(): String {
        return try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // Returns "" when the service is missing or Wi-Fi is off; a return inside the try
            // exits the function directly.
            if (wifiManager == null || !wifiManager.isWifiEnabled) return ""
            val connectionInfo = wifiManager.connectionInfo ?: return ""
            val ssid=connectionInfo.ssid
            // The placeholder "<unknown ssid>" is reported as "", so callers see one value for an
            // unavailable name.
            if(ssid=="<unknown ssid>")return ""
            stripQuotes(ssid)
        } catch (e: Exception) {
            // Exceptions while reading are logged and turned into "" instead of reaching the
            // caller.
            Logger2.logError(TAG, "getCurrentSSID failed", e)
            ""
        }
    }
    /**
     * 获取当前 WiFi BSSID，WiFi 未开启或无法获取时返回空字符串
     */
    fun getCurrentBssid(): String {
        return try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            if (wifiManager == null || !wifiManager.isWifiEnabled) return ""
            val connectionInfo = wifiManager.connectionInfo ?: return ""
            val bssid=connectionInfo.bssid
            // The BSSID goes through the same quote stripping as the SSID, but there is no
            // placeholder check here.
            stripQuotes(bssid)
        } catch (e: Exception) {
            Logger2.logError(TAG, "getCurrentBSSID failed", e)
            ""
        }
    }
}
