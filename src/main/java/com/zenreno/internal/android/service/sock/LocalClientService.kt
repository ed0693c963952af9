/*
 * Runs a bound lifecycle service that keeps at most one local socket connection per device id,
 * opened when the discovery callback reports a device and its address. When a known id shows up at
 * a new address, the old connection is dropped and a new one is made. Each new connection gets a
 * ServiceBinding, which saves and loads bytes through appStatus, keyed by host address and id. The
 * outcome of each attempt goes into DeviceCache connectStates and to connectListener. onCreate
 * starts the SDK and registers a network callback, and onDestroy undoes both and disconnects
 * everything.
 */
package com.zenreno.internal.android.service.sock

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder
import androidx.camera.core.impl.utils.AndroidLog
import androidx.lifecycle.LifecycleService
import androidx.work.impl.constraints.trackers.LocalNetworkCallback
import mqtt.dedup.DeviceCache
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.aidl.IGetAppStatus
import com.zenreno.sdk.aidl.ILocalSocketClientConnectListener
import com.zenreno.sdk.aidl.ISocketMessageClient
import com.zenreno.sdk.aidl.ITraceListener
import app.device.SocketDeviceDiscovery
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import keys.AppKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalClientService : LifecycleService() {

    @Volatile
    var socketMessageClient: ISocketMessageClient? = null

    /**
     * Told after each connect attempt with the device id, a success flag and the current status
     * map; while null, nobody is told.
     */
    @Volatile
    var connectListener: ILocalSocketClientConnectListener? = null

    /**
     * Backs ServiceBinding save and load; while null, save drops the data and load returns null.
     */
    @Volatile
    var appStatus: IGetAppStatus? = null


    /**
     * Set to false in onCreate and to true at the start of onDestroy.
     */
    @Volatile
    var destroyed = false

    @Volatile
    var traceListener: ITraceListener? = null


    companion object {
        private const val TAG = "LocalClientService"

        fun logInfo(msg: String?) {
            AndroidLog.info(TAG, msg)
        }

        fun logError(msg: String?) {
            AndroidLog.warn(TAG, msg)
        }

        const val defaultCode = 0
    }

    /**
     * Keyed by device id; an entry is stored only after connect() returns without throwing.
     */
    val socketClients: ConcurrentHashMap<String, LocalSocketConnection> = ConcurrentHashMap(16)
    /**
     * Sends every reported device to addSocketClient2; onDestroy stops its UDP listener.
     */
    val clientManager = SocketDeviceDiscovery { deviceId, uuid, username, addr ->
        addSocketClient2(deviceId, uuid, username, addr)
    }
    val binder = LocalClientBinder(this)

    /**
     * Persistence adapter fixed to one device address and id.
     */
    inner class ServiceBinding(
        private val addr: InetAddress,
        val duid: String
    ) : KiiePersistence {

        /** The service this binding belongs to (the socket callback worker reads it from Java). */
        val service: LocalClientService get() = this@LocalClientService

        override fun save(data: ByteArray?) {
            appStatus?.let {
                val addrStr = addr.hostAddress
                it.persist(addrStr, duid, data)
            }
        }

        override fun load(): ByteArray? {

            return appStatus?.let { status ->
                val addrStr = addr.hostAddress
                status.load(addrStr, duid)
            }

        }

        // Identity is the UTF-8 bytes of duid, so "ab" gives [0x61, 0x62].
        override fun userName(): ByteArray {

            return duid.toByteArray()
        }
    }

    /**
     * The same instance must be both registered and unregistered, so it is held as a field.
     */
    val networkCallback = LocalNetworkCallback(this, 1)

    fun addSocketClient2(
        deviceId: String,
        uuid: String?,
        username: String,
        addr: InetAddress,
    ) {
        AndroidLog.info(
            TAG,
            String.format(
                "addSocketClient(%s, %s)",
                deviceId,
                addr
            )
        )
        try {
            var conn = socketClients[deviceId]
            // InetAddress equality; a changed address means the stored socket points at the wrong
            // host.
            if (conn != null && conn.address != addr) {
                logInfo("ip changes")
                conn.disconnect()
                socketClients.remove(deviceId)
                conn = null
            }

            if (conn == null) {
                conn = LocalSocketConnection(deviceId, uuid, username, addr)
                // A null or empty uuid is only flagged in the log; it is still passed to the
                // connection.
                val special = uuid.isNullOrEmpty()
                logInfo("create new socket client $addr $deviceId $username [$special]")
                val client = conn.client
                val binding = ServiceBinding(addr, deviceId)
                // Persistence and listener binding are attached before connect() is called.
                client.client.persistence = binding
                client.client.clientState.listener.clientBinding = binding
                client.timeout = 5000L
                client.connect()
                // If connect() throws, no entry is stored, so a later discovery report tries
                // again.
                socketClients[deviceId] = conn
                logInfo("new socket client connected: ${socketClients.size}")
                // Value 1 marks the id as connected.
                DeviceCache.getInstance().connectStates[deviceId] = 1
                connectListener?.connectChanged(deviceId, true, getClientStatuses())

            }
        } catch (t: Exception) {
            logError("socket connection error $addr $deviceId ${t.message}")
            // Value 3 marks a failed attempt; the listener gets false plus the statuses of the
            // connections that remain.
            DeviceCache.getInstance().connectStates[deviceId] = 3
            connectListener?.connectChanged(deviceId, false, getClientStatuses())
        }
    }




    /**
     * Every value is true because the map holds only connections stored after connect(); for ids
     * "a" and "b" the result is {a=true, b=true}.
     */
    fun getClientStatuses(): LinkedHashMap<String, Boolean> {
        val statuses = LinkedHashMap<String, Boolean>()
        for (entry in socketClients.entries) {
            statuses[entry.key] = true
        }
        return statuses
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        logInfo("onCreate")

        // The SDK is set up once per process, with the key and secret decoded before init.
        if (!RRHomeSdk.isIsInit()) {
            RRHomeSdk.setAppKey(AppKeys.decode(AppKeys.APP_KEY))
            RRHomeSdk.setAppSecret(AppKeys.decode(AppKeys.APP_SECRET))
            RRHomeSdk.init(application)

        }
        destroyed = false

        registerWifiCallback()

    }

    private fun registerWifiCallback() {

        val networkCallback = networkCallback
        val cm = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Watches Ethernet and Wi-Fi transports; if registering throws, the callback is
            // unregistered, with any error ignored.
            cm.registerNetworkCallback(NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback)
        } catch (e: Exception) {
            AndroidLog.error(TAG, "registerWifiCallback error: ${e.message}")
            try {
                cm.unregisterNetworkCallback(networkCallback)
            } catch (_: Exception) {

            }
        }
    }

    override fun onDestroy() {
        logInfo("onDestroy")
        destroyed = true

        val context = applicationContext
        val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Errors are ignored, for example when registration had failed earlier.
            cm.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }

        DeviceCache.getInstance().statusCache.clear()

        // Taking a snapshot and then clearing the map means no later lookup finds a connection
        // that is closing.
        val cachedConnections = socketClients.values.toTypedArray()
        socketClients.clear()

        // This scope is not tied to the service, so the disconnects go on after super.onDestroy()
        // returns.
        CoroutineScope(Dispatchers.IO).launch {
            logInfo("destroying socket clients")
            clientManager.stopUdpListener()
            if (cachedConnections.isNotEmpty()) {
                for (conn in cachedConnections) {
                    conn?.disconnect()
                }
            }
        }

        logInfo("onDestroy end")

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logInfo("onStartCommand")
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
