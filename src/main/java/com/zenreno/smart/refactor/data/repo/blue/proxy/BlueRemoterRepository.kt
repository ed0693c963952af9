/*
 * Manages Bluetooth LE links to devices keyed by did. Scan results feed a shared flow and an
 * address-keyed cache, and a cached result can be taken once and turned into a GATT connection.
 * connect waits in a cancellable continuation that the GATT callbacks end, passing through service
 * discovery and setupService. setupService enables notifications, builds a BlueRemoteDevice,
 * stores it in devices and announces it on connectEventsFlow. Notifications come out of
 * bucketEventsFlow, and the send methods run on ioDispatcher and turn thrown errors into Result
 * failures.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.BluetoothAdapter
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoteDevice as RRBlueRemoteDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import mqtt.dedup.BoundedQueue
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.refactor.data.di.ContextHolder
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattSender
import com.zenreno.smart.refactor.extensions.toLogText
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher as ScanDispatcher
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BucketElement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLog
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

private const val TAG = "BlueRemoterRepository"

/**
 * GATT and scan callbacks arrive on platform threads. The dispatchers given here decide where work
 * runs: ioDispatcher for sends and events, scanDispatcher for scanning and autoConnect, and
 * backgroundDispatcher for the wait in connect.
 */
class BlueRemoterRepository(
    private val context: Context,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val scanDispatcher: ScanDispatcher,
    private val backgroundDispatcher: CoroutineDispatcher,
    contextHolder: ContextHolder,
    monitor: BluetoothStatusMonitor,
    private val deviceFactory: GattSender,
) {

    /**
     * Held so stopScan can pass the same callback instance back to the scanner; null before
     * startScan and after stopScan.
     */
    private var scanCallback: ScanCallback? = null

    private var scanJob: Job? = null

    /**
     * Latest scan result per device address; each update publishes a new map rather than changing
     * the old one.
     */
    private val lastScanResultsState = MutableStateFlow(mapOf<String, ScanResult>())
    val lastScanResultsFlow: StateFlow<Map<String, ScanResult>> = lastScanResultsState.asStateFlow()

    /**
     * Serialises the copy, modify and publish of lastScanResultsState in hasNewScanResult and
     * filterAndConnectScanResults, so two concurrent updates cannot overwrite each other's map.
     */
    private val mutex = Mutex()

    /**
     * The !! throws at construction when no BluetoothManager service exists, while a null adapter
     * is tolerated and turns every scanner call below into a no-op.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        contextHolder.context.getSystemService(BluetoothManager::class.java)!!.adapter

    /**
     * Dids read through snapshot() by rejectIfBlocked; a did found here is disconnected during
     * setupService instead of being registered.
     */
    private val blockedDevices = BoundedQueue<String>(27)

    /**
     * Connected devices by did; setupService adds an entry only after the service, both
     * characteristics and notifications are in place, and each device's forceDisconnect removes
     * its own entry.
     */
    val devices = ConcurrentHashMap<String, RRBlueRemoteDevice>()

    /**
     * With DROP_OLDEST, tryEmit from the scan callback never fails or blocks: once 128 results
     * wait for a slow collector, the next one pushes out the oldest.
     */
    private val scanResultEvents = MutableSharedFlow<ScanResult>(
        replay = 0,
        extraBufferCapacity = 128,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val scanResultEventsFlow: SharedFlow<ScanResult> = scanResultEvents.asSharedFlow()

    /**
     * There is no buffer, so emit suspends until every subscriber has taken the event;
     * setupService therefore emits from a launched coroutine.
     */
    private val connectEvents = MutableSharedFlow<BlueOfflineState>(
        replay = 0,
    )
    internal val connectEventsFlow: SharedFlow<BlueOfflineState> = connectEvents.asSharedFlow()

    /** Notifications from the receive characteristic, one element per notification, for GattReceiver. */
    private val bucketEvents = MutableSharedFlow<BucketElement>(extraBufferCapacity = 128)
    /**
     * With the default SUSPEND overflow, tryEmit returns false and the notification is lost when
     * 128 elements already wait for a subscriber; with no subscriber the element is simply
     * discarded.
     */
    internal val bucketEventsFlow: SharedFlow<BucketElement> = bucketEvents.asSharedFlow()

    /**
     * Handed to each BlueRemoteDevice created in setupService.
     */
    private var mtu = 517
    internal val connectState = MutableStateFlow(BluetoothProfile.STATE_DISCONNECTED)
    val connectStateFlow: StateFlow<Int> = connectState.asStateFlow()

    @Volatile
    private var lastSetupAddress: String = ""

    /**
     * Logs each Bluetooth status change for as long as scope lives, collecting on ioDispatcher.
     */
    init {
        monitor.statusFlow
            .onEach { status -> AppLog.i(TAG, "bluetooth status [$status]") }
            .flowOn(ioDispatcher)
            .launchIn(scope)
    }

    suspend fun filterAndConnectScanResults(
        did: String,
        useEntryPoint: Boolean,
    ): Result<RRBlueRemoteDevice?> {
        // Cache keys are device addresses, so the did is mapped to its address first.
        val s = EntryPointAccessor.addressFromDid(did)

        // take the cached scan result out so it is only used once
        val scanResult = mutex.withLock {
            // Copy, remove, then publish: the state is only replaced when an entry was actually
            // removed, so a cached result is used at most once.
            val tempMap = lastScanResultsState.value.toMutableMap()
            val tempValue = tempMap.remove(s)
            if (tempValue != null) {
                lastScanResultsState.value = tempMap
            }
            tempValue
        }

        // Three outcomes are possible: success(null) when nothing is cached, success(device) when
        // connect sets the device up, and a failure when the cached result no longer connects. In
        // the last case the entry is already gone, so a retry needs a new scan.
        if (scanResult == null) {
            AppLog.w(
                TAG,
                "filterAndConnectScanResults [$did][$useEntryPoint] lastScanResult not contains"
            )
            return Result.success(value = null)
        }
        val pbFrame = connect(scanResult, did)
        return if (pbFrame != null) {
            AppLog.i(
                TAG,
                "filterAndConnectScanResults [$did][$useEntryPoint] connect success"
            )
            Result.success(value = pbFrame)
        } else {
            AppLog.w(
                TAG,
                "filterAndConnectScanResults [$did][$useEntryPoint] connect cache fail"
            )
            Result.failure(Throwable("blue cache invalid for [$did]"))
        }
    }

    /**
     * Caches the result only if its address is new, keeping the first result seen per address
     * rather than the latest, then reports whether the result belongs to did. The return value
     * does not depend on novelty: if addressFromDid(did) gives "ab" and the scan address is "AB",
     * it returns true even for an address cached earlier.
     */
    suspend fun hasNewScanResult(scanResult: ScanResult, did: String): Boolean {
        val deviceAddress = EntryPointAccessor.addressOf(scanResult)

        mutex.withLock {
            val isNew = !lastScanResultsState.value.containsKey(deviceAddress)
            val tempMap = lastScanResultsState.value.toMutableMap()
            when {
                isNew -> {
                    AppLog.i(TAG, "lastScanResult not contains [$deviceAddress]")

                    tempMap[deviceAddress] = scanResult
                    lastScanResultsState.value = tempMap
                }
            }
        }

        // An empty did never matches, but the result has still been cached above.
        if (did.isEmpty()) {
            return false
        } else {
            val transformedDid = EntryPointAccessor.addressFromDid(did)
            val contentStr =
                "hasNewScanResult [$deviceAddress][$did][$transformedDid][${deviceAddress.equals(transformedDid, ignoreCase = true)}]"
            AppLog.i(TAG, contentStr)
            return deviceAddress.equals(transformedDid, ignoreCase = true)
        }
    }

    suspend fun autoConnect(pkey: String): Result<AutoConnectResult> {
        return try {
            // AutoConnectTask runs on scanDispatcher, and anything it throws is caught below and
            // returned as a failure.
            Result.success(withContext(scanDispatcher) { AutoConnectTask(this@BlueRemoterRepository, pkey).run() })
        } catch (e: Throwable) {
            // Only Exceptions other than the two API types and cancellation reach
            // LogUtils.logException; every caught Throwable is also written as a warning and
            // returned as a failure.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            AppLog.w("rrRunCatching", "${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Suspends until the GATT callbacks settle the connection. On success it returns the device
     * from setupService. It returns null when the link drops before setup, when connectGatt gives
     * null, or when setup rejects the device. Every resume is guarded by isActive, so only the
     * first outcome counts. The callback object stays registered afterwards and carries
     * notifications and RSSI readings for this did.
     */
    suspend fun connect(scanResult: ScanResult, did: String): RRBlueRemoteDevice? {
        return withContext(backgroundDispatcher) {
            suspendCancellableCoroutine { continuation ->
                val gatt = scanResult.device.connectGatt(context, false, object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                        // Services must be discovered before setupService can look them up; the
                        // result arrives in onServicesDiscovered.
                        if (newState == BluetoothProfile.STATE_CONNECTED) {
                            gatt.discoverServices()
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && continuation.isActive) {
                            continuation.resume(null)
                        }
                        // A dropped link, or one that failed setup, gives its client slot back.
                        if (newState == BluetoothProfile.STATE_DISCONNECTED) gatt.close()
                    }

                    // The status is not passed on; setupService treats a missing service as the
                    // failure case.
                    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                        setupService(did, gatt, continuation)
                    }

                    @Deprecated("from API 33 the three-argument callback forwards here")
                    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                        // An empty value yields packet id 0, and tryEmit does not wait, so a full
                        // buffer drops the element.
                        val value = characteristic.value ?: return
                        // the first byte of a notification is its packet id
                        bucketEvents.tryEmit(BucketElement(value.firstOrNull() ?: 0.toByte(), did, value))
                    }

                    // The reading leaves the callback thread by launching on scope with
                    // ioDispatcher.
                    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
                        scope.launch(ioDispatcher) { emitRemoteRssi(this@BlueRemoterRepository, rssi) }
                    }
                })
                // No callback follows a null gatt; a cancelled wait closes the half-made connection.
                if (gatt == null && continuation.isActive) continuation.resume(null)
                continuation.invokeOnCancellation { gatt?.close() }
            }
        }
    }

    /**
     * Ends a pending connect for a blocked did: it disconnects, resumes the wait with null and
     * returns true so setupService stops before registering the device.
     */
    fun rejectIfBlocked(
        did: String,
        gatt: BluetoothGatt?,
        continuation: CancellableContinuation<RRBlueRemoteDevice?>,
    ): Boolean {
        return if (blockedDevices.snapshot().contains(did)) {
            gatt?.disconnect()
            if (continuation.isActive) {
                continuation.resume(null)
            }
            true
        } else {
            false
        }
    }

    /**
     * Called from onServicesDiscovered. It returns early, without touching the continuation, when
     * the did is already in devices or already being set up. Otherwise it needs the service and
     * both characteristics and enables notifications on the receive one before registering the
     * device. Failures before that call disconnect, and the following disconnect callback in
     * connect resumes the wait with null. A missing service or a blocked did resumes with null
     * here directly.
     */
    fun setupService(
        did: String,
        gatt: BluetoothGatt?,
        continuation: CancellableContinuation<RRBlueRemoteDevice?>,
    ) {
        if (devices.containsKey(did)) {
            AppLog.w(TAG, "setupService for connected device")
            return
        }
        if (lastSetupAddress == did) {
            AppLog.w(TAG, "setupService duplicate")
            return
        }
        lastSetupAddress = did

        // 查找服务
        val serviceUUID = UUID.fromString("726F626F-C4EB-4040-963B-22076B601071")
        val sendUUID = UUID.fromString("726F626F-C4EB-4040-963B-22076B601072")
        val receiveUUID = UUID.fromString("726F626F-C4EB-4040-963B-22076B601073")
        val service = gatt?.getService(serviceUUID)

        if (service != null && gatt != null) {
            val sendCharacter = service.getCharacteristic(sendUUID)
            val receiveCharacter = service.getCharacteristic(receiveUUID)
            if (sendCharacter == null || receiveCharacter == null) {
                AppLog.w(TAG, "sendCharacter or receiveCharacter is null")
                lastSetupAddress = ""
                gatt.disconnect()
                return
            }

            // Enables notification delivery locally; the returned flag is only logged.
            AppLog.i(
                TAG,
                "setCharacteristicNotification: [${
                    gatt.setCharacteristicNotification(receiveCharacter, true)
                }]"
            )

            // 写descriptor才是最终写到蓝牙设备上的
            try {
                // On the older path a null descriptor throws NullPointerException at the value
                // assignment, which the catch turns into a disconnect.
                val descriptor = receiveCharacter.getDescriptor(
                    UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
                )

                // API 33 takes the value as an argument, while older versions need it stored on
                // the descriptor before the write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt.writeDescriptor(
                        descriptor,
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                    )
                } else {
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(descriptor)
                }
            } catch (e: Exception) {
                AppLog.w(TAG, "write descriptor for receiveCharacter error: ${e.message}")
                lastSetupAddress = ""
                gatt.disconnect()
                return
            }

            // Cleared before the block check, so a later setup for this did is not mistaken for a
            // duplicate.
            lastSetupAddress = ""

            if (rejectIfBlocked(did, gatt, continuation)) {
                AppLog.w(TAG, "setupService blockDeviceConnect [$did]")
                return
            }
            val device = RRBlueRemoteDevice(
                gattSender = deviceFactory,
                did =  did,
                gatt =  gatt,
                sendCharacter =  sendCharacter,
                mtu =  mtu,
                forceDisconnect =  { closedDid: String -> devices.remove(closedDid) },
            )
            // Registered before the events and the resume, so listeners and the caller of connect
            // already find it in devices.
            devices[did] = device
            scope.launch(ioDispatcher) {
                connectEvents.emit(BlueOfflineState(did = did, offline = false))
            }
            // sendConnect runs apart from the connected event, and the two launches have no fixed
            // order.
            scope.launch(ioDispatcher) {
                sendConnect(device)
            }
            if (continuation.isActive) {
                continuation.resume(device)
            }
        } else {
            AppLog.i(TAG, "service is null")
            lastSetupAddress = ""
            gatt?.disconnect()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Only drops the entry; unlike sendDisconnectEvent it emits no offline event.
     */
    suspend fun disconnect(did: String): Unit = withContext(ioDispatcher) {
        devices.remove(did)
    }

    /**
     * emit may suspend here until every subscriber of connectEventsFlow has taken the offline
     * event.
     */
    suspend fun sendDisconnectEvent(did: String): Unit = withContext(ioDispatcher) {
        devices.remove(did)
        connectEvents.emit(BlueOfflineState(did, true))
    }

    /**
     * Clears the map without emitting any offline events.
     */
    suspend fun disconnectAll(): Unit = withContext(ioDispatcher) {
        devices.clear()
    }

    /**
     * Stores the nonce as the device's peerSessionId and logs the old frameSequence beside it. The
     * pending ping and connect jobs are then cancelled, and onConnectActNonce runs as a new
     * connectJob on the device's scope. An unknown did is only logged.
     */
    fun setConnectActNonce(
        tempConnectActNonce: Int,
        did: String,
    ) {
        devices[did]?.run {
            this.peerSessionId = tempConnectActNonce
            AppLog.i(
                "RRBlueRemoteDevice",
                "onConnectActNonce: [${frameSequence.toLogText()}] --> [${tempConnectActNonce.toLogText()}]",
            )
            cancelJob(pingJob)
            cancelJob(connectJob)
            connectJob = this.scope.launch { onConnectActNonce(this) }
        }
            ?: AppLog.w(TAG, "setConnectActNonce: device not found [$did]")

    }

    /**
     * Switches to ioDispatcher, and any exception from device.sendConnect propagates to the
     * caller.
     */
    suspend fun sendConnect(device: RRBlueRemoteDevice): Unit = withContext(ioDispatcher) {
        device.sendConnect()
    }

    /**
     * getOrThrow turns a failed Result from the device into an exception. The catch then logs it
     * like a thrown one and returns it as a failure again.
     */
    suspend fun sendPb(
        device: RRBlueRemoteDevice,
        payload: ByteArray,
        seq: Long,
        prt: Int,
    ): Result<Boolean> {
        return try {
            Result.success(value = withContext(ioDispatcher) { device.sendPb(payload, seq, prt).getOrThrow() })
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            AppLog.w("rrRunCatching", "${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Uses the same error handling as sendPb, with the payload handed to sendRawBlock.
     */
    suspend fun sendRaw(
        device: RRBlueRemoteDevice,
        payload: ByteArray,
    ): Result<Unit> {
        return try {
            withContext(ioDispatcher) { sendRawBlock(device, payload) }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            AppLog.w("rrRunCatching", "${e.message}")
            Result.failure(e)
        }
    }

    suspend fun sendPing(
        device: RRBlueRemoteDevice,
    ): Result<Unit> {
        return try {
            withContext(ioDispatcher) { device.sendPing() }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            AppLog.w("rrRunCatching", "${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same pattern as sendRaw, going through sendRawWithoutEncryptedBlock.
     */
    suspend fun sendRawWithoutEncrypted(
        device: RRBlueRemoteDevice,
        payload: ByteArray,
    ): Result<Unit> {
        return try {
            withContext(ioDispatcher) { sendRawWithoutEncryptedBlock(device, payload) }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            AppLog.w("rrRunCatching", "${e.message}")
            Result.failure(e)
        }
    }


    /**
     * Starts or restarts RSSI polling for a connected did. Intervals below 500 are raised to 500,
     * so 300 becomes 500 and 1000 stays 1000; zero or negative values are only logged. Any earlier
     * rssiJob is cancelled first so one poll runs per device, and an unknown did does nothing.
     */
    fun startBlueRssi(
        interval: Int,
        did: String,
    ) {
        devices[did]?.run {
            if (interval <= 0) {
                AppLog.w("RRBlueRemoteDevice", "startBlueRssi invalid interval for did: ${this.did}, interval: $interval")
                return@run
            }
            val actualInterval = if (interval < 500) 500 else interval
            cancelJob(this.rssiJob)
            this.rssiJob = this.scope.launch { startBlueRssi(this, actualInterval) }
        }
    }

    /**
     * The scanner needs the same callback instance that startScan registered in order to stop that
     * scan.
     */
    suspend fun stopScan(): Unit = withContext(scanDispatcher) {
        scanCallback?.let { bluetoothAdapter?.bluetoothLeScanner?.stopScan(it) }
        scanCallback = null
        scanJob?.cancel()
    }

    /**
     * Each result is first offered to scanResultEventsFlow, then handed to processScanResult in
     * its own coroutine on scope, so the scanner callback never waits. Storing the callback is
     * what lets stopScan end this scan.
     */
    suspend fun startScan(): Unit = withContext(scanDispatcher) {
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                scanResultEvents.tryEmit(result)
                scope.launch { processScanResult(result) }
            }
        }
        scanCallback = callback
        bluetoothAdapter?.bluetoothLeScanner?.startScan(callback)
    }
}
