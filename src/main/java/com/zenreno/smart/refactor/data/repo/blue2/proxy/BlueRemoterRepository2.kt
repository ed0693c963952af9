/*
 * Manages Bluetooth LE connections to remote devices: it runs one shared LE scan, keeps the first
 * scan result seen per address, connects over GATT, turns on notifications, and then sends data
 * through the connected device objects. autoConnect is the entry point. It reuses a registered
 * device, or else connects from a cached scan result, or else registers a pending scan request,
 * starts the scan and waits up to 30 seconds for the address to appear. Inside the GATT callback,
 * a connection state change leads to service discovery, then setupService, then onDescriptorWrite.
 * onDescriptorWrite registers the device in connectedDevices and connectionsState and resumes the
 * waiting coroutine. The scan stops when no request is pending, and a Bluetooth-off status fails
 * every pending request.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.bluetooth.BluetoothAdapter
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoteDevice as RRBlueRemoteDevice2
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import entrypoint.EntryPointAccessor as BluerScanUtils
import com.zenreno.smart.refactor.data.repo.blue2.proxy.ScanBinding
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.di.ContextHolder
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattSender
import com.zenreno.smart.refactor.extensions.formatMaskedId
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import mqtt.dedup.BoundedQueue
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger2
import app.blue.BlobPayload
import app.blue.BlueBlobFrame
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.utils.LogUtils
import mqtt.dedup.DeviceCache as DeviceStore
import kotlinx.coroutines.Dispatchers
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.BlueRemoteSender
import app.iot.log.TimeStampManager

/**
 * 蓝牙Repository
 */
class BlueRemoterRepository2(
    private val context: Context,
    internal val scope: CoroutineScope,
    internal val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val connectDispatcher: CoroutineDispatcher,
    val scanConfig: ContextHolder,
    repository: BluetoothStatusMonitor,
    private val deviceFragment: GattSender,
) {
    /**
     * Scan results keyed by the address from BluerScanUtils.addressOf. hasNewScanResult keeps the
     * first result per address, scanAndConnect waits on this flow, and a failed cached connect
     * empties it.
     */
    private val lastScanResults = MutableStateFlow<Map<String, ScanResult>>(emptyMap())
    /**
     * Non-null exactly while this repository's scan is running. ensureScanRunning sets it only
     * after startScan, and stopScan and onScanFailed clear it; scanAndConnect reads it to know
     * whether a scan started.
     */
    private var scanCallback: BleScanCallback? = null
    /**
     * Serialises ensureScanRunning so that two callers can't both start a scan with separate
     * callbacks.
     */
    private val scanMutex = Mutex()
    private var scanJob: Job? = null
    /**
     * While true, stopScanIfIdle leaves the scan running even with no pending request. It is
     * volatile because it is read from coroutines on other dispatchers.
     */
    @Volatile
    private var scanPaused = false

    /**
     * The ScanBinding lambdas are read lazily on each call, so the adapter and the
     * filters/settings from scanConfig reflect their current values. The o0OoOo0_3 result is cast
     * to BluetoothAdapter and the other two to the scan filter list and ScanSettings.
     */
    private val binding = ScanBinding(
        { (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter },
        15,
        { scanConfig.buildScanFilters },
        { scanConfig.buildScanSettings },
    )

    /**
     * Scan requests waiting for a device, keyed by did. scanAndConnect adds one; a match, a failed
     * scan, Bluetooth off or the end of the wait removes it. Its being non-empty keeps the scan
     * alive.
     */
    private val pendingScanRequests = ConcurrentHashMap<String, Channel<Boolean>>()
    private val scanCallbacks = ConcurrentHashMap<String, Channel<Boolean>>()
    /**
     * Addresses refused at connection time: bleScanSetup checks a snapshot of this bounded queue,
     * created with capacity 27, on each connection state change.
     */
    private val blockList = BoundedQueue<String>(27)
    /**
     * Devices whose notification setup has succeeded. autoConnect reuses these first, and
     * disconnect removes them.
     */
    private val connectedDevices = ConcurrentHashMap<String, RRBlueRemoteDevice2>()
    /**
     * Read-only live view of connectedDevices, not a copy.
     */
    val remoteDevices: Map<String, RRBlueRemoteDevice2> get() = connectedDevices
    /**
     * With DROP_OLDEST and a 128-slot extra buffer, emitting never suspends; once the buffer is
     * full, the oldest unread event is discarded.
     */
    internal val scanResultEvents = MutableSharedFlow<Pair<String, ByteArray>>(
        extraBufferCapacity = 128,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val scanResultFlow = scanResultEvents.asSharedFlow()
    private val scanRequestEvents = MutableSharedFlow<BlueOffline2>(extraBufferCapacity = 7)

    val scanRequestFlow = scanRequestEvents.asSharedFlow()
    private val deviceCache = ConcurrentHashMap<String, RRBlueRemoteDevice2>()
    /**
     * Same entries as connectedDevices, published as a StateFlow; onDescriptorWrite adds to it and
     * disconnect removes from it.
     */
    private val connectionsState = MutableStateFlow<Map<String, RRBlueRemoteDevice2>>(emptyMap())

    val connectionsFlow = connectionsState.asStateFlow()

    // Last RSSI read per device id.
    private val rssiState = MutableStateFlow<Map<String, Int>>(emptyMap())
    val rssiFlow: StateFlow<Map<String, Int>> = rssiState.asStateFlow()
    /**
     * dids whose service setup has started and not yet finished. It stops setupService running
     * twice for one device, and each failure path and onDescriptorWrite remove the did.
     */
    private val setupInProgress = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    init {
        // The status flow is collected for the whole lifetime of scope, on ioDispatcher.
        repository.statusFlow
            .onEach { state ->
                // Switched off: waiting scans fail and the scan stops (autoConnect scans when it needs to).
                if (state is BlueClosedState) {
                    resolveAllPendingScanRequests("bluetooth not ready")
                    stopScan()
                }
            }
            .flowOn(ioDispatcher)
            .launchIn(scope)
    }

    /**
     * Returns at once if a scan is already running, so repeated calls share one scan and one
     * callback.
     */
    private suspend fun ensureScanRunning(): Unit = scanMutex.withLock {
        if (scanCallback != null) return
        val callback = BleScanCallback(this)

        // The adapter is looked up on every call, so a later change of adapter state is seen.
        val adapter = binding.o0OoOo0_3.invoke() as BluetoothAdapter?
        // A switched-off adapter has no scanner to use.
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner
        if (adapter != null && scanner != null) {
            @Suppress("UNCHECKED_CAST")
            scanner.startScan(
                binding.o00O0O.invoke() as List<ScanFilter>,
                binding.ooOO.invoke() as ScanSettings,
                callback,
            )
            // Recorded only after startScan has been called. On the failure branch it stays null,
            // and scanAndConnect treats that as "no scan".
            scanCallback = callback
            Logger2.debug("BlueRemoterRepository2", "ensureScanRunning startScan")
        } else {
            // With no scanner, nothing can resolve the waiting requests, so they all fail at once.
            resolveAllPendingScanRequests("scanner null")
            Logger2.warn("BlueRemoterRepository2", "bluetoothLeScanner is null")
        }
    }
    /**
     * Connects to the device from the cached scan result for its address. Success(null) means the
     * address was never cached, so the caller can fall through to a scan. Failure means a cached
     * result existed but the connection or setup failed. isShareDevice is only written to the log.
     */
    private suspend fun filterAndConnectScanResults(did: String, isShareDevice: Boolean): Result<RRBlueRemoteDevice2?> {
        val macAddress = BluerScanUtils.addressFromDid(did)
        val scanResult = lastScanResults.value[macAddress]
        if (scanResult == null) {
            Logger2.warn(
                "BlueRemoterRepository2",
                "filterAndConnectScanResults [$did][$isShareDevice] lastScanResult not contains",
            )
            return Result.success(null)
        }
        // Connect over GATT and wait until the service setup has finished or failed
        val connectedBlueDevice = withContext(connectDispatcher) {
            // The continuation is resumed exactly once: with null on any failure, or with the
            // registered device from onDescriptorWrite. Each resume is guarded by isActive because
            // several callbacks can reach it.
            suspendCancellableCoroutine<Any?> { cont ->
                val gatt = scanResult.device.connectGatt(context, false, object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                        // A blocked address is disconnected and the wait resumed with null before
                        // any other handling.
                        if (bleScanSetup(did, gatt, cont)) return
                        if (newState == BluetoothProfile.STATE_CONNECTED) {
                            gatt?.discoverServices()
                        } else {
                            // Any state other than connected ends this attempt: the setup mark is
                            // cleared so a later attempt can run setupService, and the gatt is
                            // closed.
                            setupInProgress.remove(did)
                            gatt?.close()
                            if (cont.isActive) cont.resume(null)
                        }
                    }

                    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                        setupService(did, gatt, cont)
                    }

                    // The robot's notifications, fragment by fragment, go to the receiver's reassembly.
                    @Deprecated("Deprecated in Java")
                    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                        val value = characteristic.value ?: return
                        // Each notification value is handed on with its length; the handler is
                        // created per notification.
                        CharacteristicChangeHandler(this@BlueRemoterRepository2, did, value, value.size)()
                    }

                    // Answers to startBlueRssi's periodic readRemoteRssi.
                    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            rssiState.update { it + (did to rssi) }
                        }
                    }

                    override fun onDescriptorWrite(
                        gatt: BluetoothGatt?,
                        descriptor: BluetoothGattDescriptor?,
                        status: Int,
                    ) {
                        // Notifications are on: the device is registered and the handshake starts; the
                        // wait ends with the device, whose nonces are set once the robot answers.
                        setupInProgress.remove(did)
                        // The send characteristic is looked up again here, because setupService's
                        // local variables are gone by the time this callback runs.
                        val send = gatt?.getService(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071"))
                            ?.getCharacteristic(UUID.fromString("726F626F-C4EB-4040-963B-22076B601072"))
                        if (gatt != null && send != null && status == BluetoothGatt.GATT_SUCCESS) {
                            // 512 is passed as the device's MTU. The last argument runs
                            // disconnect(did) in scope, which removes the device from both maps.
                            val device = RRBlueRemoteDevice2(deviceFragment, did, gatt, send, 512) { scope.launch { disconnect(did) } }
                            connectedDevices[did] = device
                            connectionsState.update { it + (did to device) }
                            scope.launch { SetupServiceCompletion().invoke(this@BlueRemoterRepository2, device) }
                        } else {
                            gatt?.disconnect()
                        }
                        // On failure connectedDevices has no entry for did, so this resumes with
                        // null.
                        if (cont.isActive) cont.resume(connectedDevices[did])
                    }
                })
                // No callback follows a null gatt; a cancelled wait closes the half-made connection.
                if (gatt == null && cont.isActive) cont.resume(null)
                // Registered after connectGatt so that cancelling the wait also closes a
                // connection that is still being set up.
                cont.invokeOnCancellation { gatt?.close() }
            }
        } as RRBlueRemoteDevice2?
        return if (connectedBlueDevice != null) {
            Logger2.debug(
                "BlueRemoterRepository2",
                "filterAndConnectScanResults [$did][$isShareDevice] connect success",
            )
            Result.success(connectedBlueDevice)
        } else {
            Logger2.warn(
                "BlueRemoterRepository2",
                "filterAndConnectScanResults [$did][$isShareDevice] connect cache fail",
            )
            // The whole cache is cleared, not just this address, so that the next autoConnect
            // scans again instead of retrying stale results.
            lastScanResults.value = emptyMap()
            Result.failure(Throwable(message = "blue cache invalid"))
        }
    }
    // Results from the scan callback (BleScanCallback): each is recorded and resolves the scan
    // requests waiting for its address.
    fun onScanResults(results: List<ScanResult>) {
        // Runs off the scan callback's thread; each result is first cached and then matched
        // against the pending requests.
        scope.launch(defaultDispatcher) {
            for (result in results) {
                // An empty did makes hasNewScanResult only record the result; its Boolean is not
                // needed here.
                hasNewScanResult(result, "")
                notifyMatchedScanRequests(result)
            }
        }
    }

    // A failed scan ends every waiting scan request unsuccessfully.
    fun onScanFailed(errorCode: Int) {
        scope.launch(defaultDispatcher) {
            // Clearing the callback without stopScan lets the next ensureScanRunning start a fresh
            // scan.
            scanCallback = null
            resolveAllPendingScanRequests("scan failed: $errorCode")
        }
    }

    private suspend fun notifyMatchedScanRequests(result: ScanResult) {
        val resultAddress = BluerScanUtils.addressOf(result)
        // The entries are copied first because resolving a request removes it from the map during
        // the loop. The did key is converted to an address and compared case-insensitively.
        for ((address,  callback) in pendingScanRequests.entries.toList()) {
            if (resultAddress.equals(BluerScanUtils.addressFromDid(address), ignoreCase = true)) {
                resolvePendingScanRequest(address, callback, success = true, reason = "matched")
            }
        }
        // Checked once after all requests for this result are resolved, so the scan stops when the
        // last waiter has been served.
        stopScanIfIdle()
    }
    /**
     * With no channel given, the one registered for did is used. With removeRequest true, which is
     * the default, the request is also dropped from the map. trySend does not suspend.
     */
    private suspend fun resolvePendingScanRequest(
        did: String,
        channel: Channel<Boolean>? = null,
        success: Boolean,
        removeRequest: Boolean = true,
        reason: String,
    ) {
        withContext(defaultDispatcher) {
            val pending = channel ?: pendingScanRequests[did]
            if (removeRequest) pendingScanRequests.remove(did)
            pending?.trySend(success)
            Logger2.debug("BlueRemoterRepository2", "resolvePendingScanRequest [$did][$success] reason=$reason")
        }
    }

    /**
     * Runs in onServicesDiscovered. The success path does not resume the continuation here: it
     * ends in onDescriptorWrite after the descriptor write completes, and setupInProgress keeps
     * the did until then.
     */
    private fun setupService(did: String, gatt: BluetoothGatt?, cont: CancellableContinuation<Any?>) {
        val inProgress = setupInProgress
        // Guards
        if (connectedDevices.containsKey(did)) {
            Logger2.warn("BlueRemoterRepository2", "setupService for connected device")
            return
        }
        // add returns false if the did is already present, so only the first caller continues.
        if (!inProgress.add(did)) {
            Logger2.warn("BlueRemoterRepository2", "setupService duplicate")
            return
        }

        val bluetoothService = gatt?.getService(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071"))
        if (gatt == null || bluetoothService == null) {
            Logger2.debug("BlueRemoterRepository2", "service is null")
            inProgress.remove(did)
            gatt?.disconnect()
            if (cont.isActive) cont.resume(null)
            return
        }

        val sendCharacter = bluetoothService.getCharacteristic(UUID.fromString("726F626F-C4EB-4040-963B-22076B601072"))
        val receiveCharacter =
            bluetoothService.getCharacteristic(UUID.fromString("726F626F-C4EB-4040-963B-22076B601073"))

        // Both the write characteristic (…072) and the notify characteristic (…073) of the same
        // service are needed.
        if (sendCharacter == null || receiveCharacter == null) {
            Logger2.warn("BlueRemoterRepository2", "sendCharacter or receiveCharacter is null")
            inProgress.remove(did)
            gatt.disconnect()
            return
        }

        // enable notifications
        val setNotification = gatt.setCharacteristicNotification(receiveCharacter, true)
        Logger2.debug("BlueRemoterRepository2", "setCharacteristicNotification: [$setNotification]")
        if (!setNotification) {
            inProgress.remove(did)
            gatt.disconnect()
            if (cont.isActive) cont.resume(null)
            return
        }

        // write CCCD descriptor
        try {
            val descriptor = receiveCharacter.getDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"),
            )
            if (descriptor == null) {
                Logger2.warn("BlueRemoterRepository2", "cccd descriptor is null")
                inProgress.remove(did)
                gatt.disconnect()
                if (cont.isActive) cont.resume(null)
                return
            }

            // From API 33, writeDescriptor takes the value and returns a status code; older
            // versions read descriptor.value and return a Boolean.
            if (Build.VERSION.SDK_INT >= 33) {
                val writeResult = gatt.writeDescriptor(
                    descriptor,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                )
                // Only an immediate rejection is handled here; the result of the write itself
                // arrives in onDescriptorWrite.
                if (writeResult != BluetoothGatt.GATT_SUCCESS) {
                    Logger2.warn("BlueRemoterRepository2", "writeDescriptor failed immediately [$did][$writeResult]")
                    inProgress.remove(did)
                    gatt.disconnect()
                    if (cont.isActive) cont.resume(null)
                }
            } else {
                @Suppress("DEPRECATION") run {
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    if (!gatt.writeDescriptor(descriptor)) {
                        Logger2.warn("BlueRemoterRepository2", "writeDescriptor failed immediately [$did]")
                        inProgress.remove(did)
                        gatt.disconnect()
                        if (cont.isActive) cont.resume(null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.warn("BlueRemoterRepository2", "write descriptor for receiveCharacter error: ${e.message}")
            inProgress.remove(did)
            gatt.disconnect()
            if (cont.isActive) cont.resume(null)
        }
    }
    /**
     * Every pending request is resolved with false and removed, whatever its did.
     */
    suspend fun resolveAllPendingScanRequests(reason: String) {
        withContext(defaultDispatcher) {
            for ((did, channel) in pendingScanRequests.entries.toList()) {
                resolvePendingScanRequest(did, channel, success = false, reason = reason)
            }
        }
    }
    /**
     * Example: with scanPaused false and no pending request, the scan stops; with one waiter left,
     * it keeps running.
     */
    private fun stopScanIfIdle() {
        if (scanPaused || pendingScanRequests.isNotEmpty()) return
        stopScan()
    }


    /**
     * Stores the nonce, cancels the device's running connect and io jobs, and starts a new io job
     * on the device's own scope that runs syncConnectActNonce. An unknown did is only logged.
     */
    fun setConnectActNonce(nonce: Int, did: String) {
        connectedDevices[did]?.let { device ->
            device.connectActNonce = nonce
            Logger2.debug("RRBlueRemoteDevice2", "onConnectActNonce: [${formatMaskedId(device.did)}] --> [${formatMaskedId(nonce)}]")
            device.connectJob?.takeIf { it.isActive }?.cancel()
            device.ioJob?.takeIf { it.isActive }?.cancel()
            device.ioJob = device.scope.launch {
                device.syncConnectActNonce()
            }
        } ?: run {
            Logger2.warn("BlueRemoterRepository2", "setConnectActNonce: device not found [$did]")
        }
    }
    /**
     * Returns true when the address is in blockList; in that case it has already disconnected and
     * resumed the wait with null, and the caller must stop. Callers pass the did as the address.
     */
    fun bleScanSetup(address: String, gatt: BluetoothGatt?, cont: CancellableContinuation<Any?>): Boolean {
        if (blockList.snapshot().contains(address)) {
            gatt?.disconnect()
            if (cont.isActive) {
                cont.resume(null)
            }
            return true
        }
        return false
    }
    /**
     * Returns AlreadyConnected, FromCache, FromScan, or Idle.INSTANCE when nothing connected. Any
     * thrown error becomes Result.failure. Errors other than ApiException, IoTApiException and
     * cancellation are also reported to LogUtils, and every error goes to logAndFail.
     */
    suspend fun autoConnect(did: String): Result<ConnectSource> =
        try {
            Result.success(
                withContext(defaultDispatcher) {
                    // An existing connection is reused before the scan cache is tried; a device not yet seen is
                    // scanned for (at most 30 seconds) and connected from that scan.
                    connectedDevices[did]?.let { AlreadyConnected(it) }
                        ?: filterAndConnectScanResults(did, false).getOrNull()?.let { FromCache(it) }
                        ?: scanAndConnect(did)
                },
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail<Nothing>(e, "rrRunCatching", e)
            Result.failure(e)
        }
    /**
     * Example: if the address shows up in lastScanResults after 5 s, the wait ends then and the
     * device is connected from that result. If it never shows up, the wait ends after 30 000 ms
     * with null and Idle.INSTANCE is returned.
     */
    private suspend fun scanAndConnect(did: String): ConnectSource {
        // The pending request keeps the scan running until the device is seen or the wait ends.
        val request = Channel<Boolean>(Channel.CONFLATED)
        // A newer request for the same did replaces an older one here; remove(did, request) below
        // only removes this exact channel.
        pendingScanRequests[did] = request
        ensureScanRunning()
        // With Bluetooth off there is no scanner, so nothing can be found.
        if (scanCallback == null) {
            pendingScanRequests.remove(did, request)
            return Idle.INSTANCE
        }
        val address = BluerScanUtils.addressFromDid(did)
        val seen = try {
            withTimeoutOrNull(30_000L) { lastScanResults.first { it.containsKey(address) } }
        } finally {
            // Runs on success, timeout and cancellation alike, so a finished wait never keeps the
            // scan alive.
            pendingScanRequests.remove(did, request)
            stopScanIfIdle()
        }
        // isShareDevice is true here only to tell this path apart in the logs.
        return seen?.let { filterAndConnectScanResults(did, true).getOrNull() }?.let { FromScan(it) } ?: Idle.INSTANCE
    }

    /**
     * Both flows are updated before removal, so observers stop seeing the device even if it was
     * never registered. Returns false for an unknown did; a second call, such as from the device's
     * own disconnect callback, therefore returns false.
     */
    suspend fun disconnect(did: String): Boolean =
        withContext(ioDispatcher) {
            rssiState.update { it - did }
            connectionsState.update { it - did }
            connectedDevices.remove(did)?.disconnect() ?: false
        }
    suspend fun hasNewScanResult(result: ScanResult, did: String): Boolean {
        val addr = BluerScanUtils.addressOf(result)
        // Only the first result per address is stored; the check inside update repeats the test,
        // so a concurrent insert is not overwritten.
        if (!lastScanResults.value.containsKey(addr)) {
            GeneralUtils.logMessageWithTwo("lastScanResult not contains [", addr, "]", "BlueRemoterRepository2")
            lastScanResults.update { if (it.containsKey(addr)) it else it + (addr to result) }
        }

        // Example: hasNewScanResult(result, "") returns false after caching. With a did whose
        // address equals addressOf(result), ignoring case, it returns true.
        if (did.isEmpty()) return false

        val normalizedDid = BluerScanUtils.addressFromDid(did)
        val areEqual = addr.equals(normalizedDid, ignoreCase = true)
        Logger2.debug("BlueRemoterRepository2", "hasNewScanResult [$addr][$did][$normalizedDid][$areEqual]")
        return areEqual
    }
    /**
     * getOrThrow turns a failed Result from the device into an exception, which is caught below
     * and returned as a failure, with the same reporting as autoConnect.
     */
    suspend fun sendDps(device: RRBlueRemoteDevice2, data: ByteArray, msgId: Int): Result<Boolean> =
        try {
            val sent: Boolean = withContext(ioDispatcher) {
                device.sendDps(data, msgId).getOrThrow()
            }
            Result.success(sent)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail<Nothing>(e, "rrRunCatching", e)
            Result.failure(e)
        }
    /**
     * Same wrapping as sendDps, with the opcode passed through to the device.
     */
    suspend fun sendPb(device: RRBlueRemoteDevice2, data: ByteArray, opcode: Long, msgId: Int): Result<Boolean> =
        try {
            val sent: Boolean = withContext(ioDispatcher) {
                device.sendPb(data, opcode, msgId).getOrThrow()
            }
            Result.success(sent)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail<Nothing>(e, "rrRunCatching", e)
            Result.failure(e)
        }
    /**
     * The scanner is looked up again to stop the callback. If the adapter or scanner is gone, the
     * callback is still cleared so that the next ensureScanRunning starts a new scan.
     */
    fun stopScan() {
        scanJob?.cancel()
        scanJob = null
        scanCallback?.let {
            (binding.o0OoOo0_3.invoke() as BluetoothAdapter?)?.bluetoothLeScanner?.stopScan(it)
        }
        scanCallback = null
    }

    /**
     * 执行请求，异常时返回失败结果，非业务异常会额外上报
     */
    private inline fun <T> launchRequest(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            Result.failure(e)
        }
    }

    /**
     * 发送ping
     */
    suspend fun sendPing(remoteDevice: RRBlueRemoteDevice2): Result<Unit> {
        return launchRequest {
            withContext(ioDispatcher) {
                remoteDevice.sendPing()
            }
        }
    }


    /**
     * Sends data only when three conditions hold: both nonces are ready, the DeviceStore has the
     * did, and its localKey is not empty. If any of them fails, the call is logged, nothing is
     * sent, and the result is still success.
     */
    suspend fun sendRaw(
        remoteDevice: RRBlueRemoteDevice2,
        data: ByteArray
    ): Result<Unit> {
        return launchRequest {
            withContext(ioDispatcher) {
                val fragments =
                    if (!remoteDevice.isNonceReady()) {
                        Logger2.w(
                            TAG,
                            "sendRaw nonce invalid connectNonce[" + (remoteDevice.connectNonce != 0) + "] connectActNonce[" + (remoteDevice.connectActNonce != 0) + "]"
                        )
                        listOf()
                    } else {
                        val deviceBean: DeviceBean? =
                            DeviceStore.getInstance().getDevice(remoteDevice.did)
                        if (deviceBean == null) {
                            GeneralUtils.logMessage(
                                "sendRaw deviceBean is null for did: ",
                                remoteDevice.did,
                                TAG
                            )
                            listOf()
                        } else {
                            val localKey = deviceBean.localKey
                            if (localKey.isEmpty()) {
                                GeneralUtils.logMessage(
                                    "sendRaw localKey is empty for did: ",
                                    remoteDevice.did,
                                    TAG
                                )
                                listOf()
                            } else {
                                // Each payload takes the next value from the device's sequence
                                // counter and carries the localKey as its token.
                                val blobPayload = BlobPayload(data, "L01", 0)
                                blobPayload.codecVersionFlag = remoteDevice.sequence.andIncrement
                                blobPayload.token = localKey

                                if (localKey.isEmpty()) {
                                    GeneralUtils.logMessage(
                                        "sendRaw localKey is null for did: ",
                                        remoteDevice.did,
                                        TAG
                                    )
                                }
                                val blueBlobFrame =
                                    BlueBlobFrame(blobPayload, blobPayload.version)
                                blueBlobFrame.timestamp =
                                    TimeStampManager.getInstance().getCurrentTimeStamp().toInt()
                                // The two connection nonces travel in the packetIndex and
                                // packetCount fields of the frame.
                                blueBlobFrame.packetIndex = remoteDevice.connectNonce
                                blueBlobFrame.packetCount = remoteDevice.connectActNonce
                                // Math.random() is in [0, 1), so the id falls between 1000 and 1
                                // 000 999.
                                blueBlobFrame.msgId = (1000 + (Math.random() * 1000000).toInt())
                                val encodeData = blueBlobFrame.encode()
                                Logger2.d(TAG, "sendRaw size: ${encodeData.size}")
                                // The encoded frame is split according to the device's MTU and
                                // written to its send characteristic, using a fresh byte id from
                                // byteSupplier.
                                val sender = BlueRemoteSender(
                                    remoteDevice.mtu
                                )
                                sender.send(
                                    remoteDevice.gattSender,
                                    remoteDevice.did, remoteDevice.gatt,
                                    remoteDevice.sendCharacter,
                                    remoteDevice.byteSupplier.nextByteId(),
                                    encodeData, 0L, 0, 0
                                )
                            }
                        }
                    }
                Logger2.d(
                    "BlueRemoterRepository2",
                    "sendRaw: ${fragments.size} fragments"
                )
            }
        }
    }


    /**
     * 发送数据，不加密
     * @param remoteDevice 远程设备
     * @param data 数据
     * @return 返回发送结果
     */
    suspend fun sendRawWithoutEncrypted(
        remoteDevice: RRBlueRemoteDevice2,
        data: ByteArray
    ): Result<Unit> {
        return launchRequest {
            withContext(ioDispatcher) {
                Logger2.d(TAG, "sendRawWithoutEncrypted size: ${data.size}")
                val sender = BlueRemoteSender(
                    remoteDevice.mtu
                )
                // The data is sent as given, with no payload or frame wrapping and no nonce or key
                // checks.
                val fragments = sender.send(
                    remoteDevice.gattSender,
                    remoteDevice.did, remoteDevice.gatt,
                    remoteDevice.sendCharacter,
                    remoteDevice.byteSupplier.nextByteId(),
                    data, 0L, 0, 0
                )
                Logger2.d(
                    "BlueRemoterRepository2",
                    "sendRawWithoutEncrypted: ${fragments.size} fragments"
                )
            }
        }
    }

    companion object {
        /**
         * Tag used by the sendRaw logs.
         */
        private const val TAG = "RRBlueRemoteDevice2"
    }
}
