/*
 * Runs Wi-Fi scans for device pairing and passes the wrapped repository steps that connect to,
 * handshake with and configure a device AP onto the injected dispatcher. startScan registers a
 * broadcast receiver and starts a system scan. Each scan-results broadcast is pushed into
 * scanResultChannel, and a collector launched in init consumes it. In one-shot mode the collector
 * resumes pendingScanContinuation with the non-device SSIDs and stops scanning. Otherwise it
 * filters the device APs and sends them to scanEventChannel. Rescans come from two sources, a
 * fixed 5/15/25 s loop and a chain of delayed retries in sendScan, and both stop when scanning
 * goes false.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.support.SortComparator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Network
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import android.util.Log
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.internal.common.util.TimeZoneUtils
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.ap.ConnectDeviceApResult
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as DeviceBindRepository
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import com.zenreno.smart.utils.PermissionHelper

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.logging.Logger2

/**
 * The context registers and unregisters the receiver, the dispatcher runs the repository calls,
 * and the scope hosts the result collector, the rescan loop and the delayed retries.
 */
class WifiNetworkConfigManager(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) {
    /**
     * Only the receiver writes here, through trySend. A null element means the broadcast arrived
     * although no scan of ours was accepted and the system reported no update, so it is not an
     * empty scan.
     */
    val scanResultChannel = Channel<List<ScanResult>?>(
        capacity = Channel.BUFFERED
    )

    /**
     * This is true from startScan until stopScan. The rescan loop and every delayed retry check it
     * before scanning again.
     */
    @JvmField
    var scanning = false

    /**
     * This is set only in continuous mode, and stopScan cancels it.
     */
    private var scanJob: Job? = null

    private var wifiManager: WifiManager? = null
    /**
     * The receiver reads this flag on the main thread, while the synchronized startScanInternal
     * writes it.
     */
    @Volatile
    private var scanStarted = false

    // 扫描次数计数器，用于选取下一次扫描的延迟
    private var scanAttemptCount = 0

    // 标记本次扫描是否为一次性扫描（requestWifiList 使用）
    @JvmField
    var oneShotScanPending = false

    // 保存等待中的协程 Continuation，便于扫描完成后恢复
    @JvmField
    var pendingScanContinuation: CancellableContinuation<LinkedHashSet<String>>? = null

    // 使用 channel 传递事件给设备配网协程
    var scanEventChannel: Channel<NetConfigEvent>? = null

    // 状态追踪字段，用于在扫描结果中实时获取
    private var targetSsid: String? = null
    /**
     * startScan sets this and targetSsid, and every later filter pass reads them, so they must be
     * set before results arrive.
     */
    private var deviceModel: String? = null

    /**
     * This flag keeps unregisterScanReceiver from unregistering twice.
     */
    private var receiverRegistered = false
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            var results: MutableList<ScanResult>?
            // Fresh results count whether this manager's scan or another one produced them.
            if (scanStarted || intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                // A scan started by this manager counts as fresh even if the extra is missing. The
                // call relies on wifiManager having been obtained in init or in startScanInternal.
                results = try { wifiManager!!.scanResults } catch (e: Exception) { e.printStackTrace(); null }
            } else {
                // 扫描被拒绝或失败，并非真的空列表
                results = null
            }

            // 尝试发送数据，并存储结果
            val result =
                scanResultChannel.trySend(results)
            // A retry is scheduled on every broadcast, whether or not the send succeeded. Each
            // result therefore chains the next scan, using the next delay from SCAN_DELAYS_MS.
            sendScan()
            // trySend fails only when the buffer is full or the channel is closed. In that case
            // the result is dropped, and only a log line records it.
            if (result.isFailure) { // 发送失败
                Logger2.e(
                    "WifiNetworkConfigManager",
                    "try send scan list failed by onReceive"
                )
            }
        }
    }

    init {
        val appContext = context.applicationContext
        wifiManager =
            appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        // ✅ 在 init 里启动一个长期的 Flow 收集器
        scanResultChannel.receiveAsFlow()
            .onEach { list ->
                // 处理接收到的扫描结果
                if (oneShotScanPending) {
                    // The flag is cleared before resuming, so any later result takes the
                    // continuous path.
                    oneShotScanPending = false
                    val ssids = collectNonDeviceSsids(list)
                    pendingScanContinuation?.resumeWith(Result.success(ssids))
                    pendingScanContinuation = null
                    // Stopping here unregisters the receiver and cancels the loop, so one-shot
                    // mode yields a single result.
                    stopScan()
                } else {
                    val filtered =
                        filterDeviceScanResults(
                            deviceModel,
                            targetSsid,
                            list
                        )
                    // This send suspends the collector while scanEventChannel is full. If
                    // scanEventChannel is null, the filtered list is discarded.
                    scanEventChannel?.send(WifiScanResultEvent(filtered))
                }
            }
            .launchIn(scope)
    }


    /** One scan's SSIDs other than device APs; null when no scan result comes within 15 s. */
    suspend fun getWifiList(): Set<String>? = WifiListRequest(this).getWifiList()

    /** Connects to the device's AP; the pairing module's channel carries its AP events. */
    suspend fun connectDeviceAp(
        model: String?,
        deviceSsid: String?,
        activationResponse: ActivationResponseBean2?,
        channel: Channel<ApEvent>,
        repository: DeviceBindRepository
    ): ConnectDeviceApResult = connectDevice(model, deviceSsid, activationResponse, channel as Channel<Any>, repository)

    /** Scans for the device's Wi-Fi AP: the model and SSID to look for. */
    fun setScanTarget(modelName: String?, ssid: String?) = startScan(modelName, ssid)

    /**
     * oneShotScanPending must already be set before this call if the rescan loop should not start.
     */
    fun startScan(modelName: String?, ssid: String?) {
        Log.i("WifiNetworkConfigManager", "startScan model $modelName ssid $ssid")
        deviceModel = modelName
        targetSsid = ssid

        // Unregistering first stops repeated startScan calls from registering the same receiver
        // twice.
        unregisterScanReceiver()
        val intentFilter =
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(mReceiver, intentFilter)
        receiverRegistered = true

        // Resetting the counter makes the retry chain start again at 5000 ms.
        scanAttemptCount = 0
        scanning = true

        // 启动第一轮扫描
        startScanInternal()

        // 启动扫描循环（5秒 → 15秒 → 25秒触发 startScan）
        if (!oneShotScanPending) { // 一次性扫描模式不启动循环
            // Each pass rescans at 5 s, 15 s and 25 s after the pass starts, and then repeats.
            // From t=0 that gives scans at 5, 15, 25, 30, 40, 50 s and so on, in addition to the
            // chained retries.
            scanJob = scope.launch(Dispatchers.IO) {
                while (scanning) {
                    delay(5000)
                    startScanInternal() // 第一次 5s
                    delay(10000)
                    startScanInternal() // 第二次 15s
                    delay(10000)
                    startScanInternal() // 第三次 25s
                }
            }
        }
    }

    /**
     * 内部启动一次系统扫描
     */
    @Synchronized
    fun startScanInternal(): Boolean {
        // When permission is denied, the method returns false at once and no scan or retry is
        // scheduled.
        if (PermissionHelper.isPermissionGranted(1)) {
            if (wifiManager == null) {
                wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }

            // True only means the system accepted the request. The results come later through the
            // receiver broadcast.
            scanStarted = wifiManager!!.startScan()
            GeneralUtils.logBoolean(
                "startScanInternal result: ",
                scanStarted,
                "WifiNetworkConfigManager"
            )
            // When the request is refused, no broadcast is awaited. The cached scanResults are
            // handled right away, and this bypasses scanResultChannel.
            if (!scanStarted) {
                var results: List<ScanResult>? = null
                try {
                    results = wifiManager!!.scanResults
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (oneShotScanPending) {
                    // 一次性扫描模式：只取第一次扫描结果，完成后停止
                    oneShotScanPending = false
                    // A null list from a failed read turns into an empty set, so the waiting
                    // coroutine still resumes.
                    val ssids = collectNonDeviceSsids(results)
                    pendingScanContinuation?.resumeWith(Result.success(ssids))
                    pendingScanContinuation = null
                    stopScan()
                } else {
                    // 持续扫描模式：发送扫描结果给设备配网协程处理
                    Logger2.d(
                        "WifiNetworkConfigManager",
                        "sendScan by startScanInternal"
                    )
                    val filtered =
                        filterDeviceScanResults(
                            deviceModel,
                            targetSsid,
                            results
                        )
                    val event = WifiScanResultEvent(filtered)
                    // The send is launched because this synchronized method is not suspending and
                    // cannot call send directly.
                    scope.launch {
                        scanEventChannel?.send(event)
                    }

                    // This schedules a retry, so a refused scan is attempted again after the next
                    // delay.
                    sendScan()
                }
            }
        } else {
            Logger2.i(
                "WifiNetworkConfigManager",
                "startScan no permission"
            )
            return false
        }
        return scanStarted
    }

    /**
     * Retries already launched by sendScan are not cancelled. After this call they find scanning
     * false and do nothing.
     */
    fun stopScan() {
        Logger2.i("WifiNetworkConfigManager", "stopScan")
        scanning = false
        scanJob?.cancel()
        scanJob = null
        unregisterScanReceiver()
    }

    /**
     * 根据固定 delay 循环触发 startScan
     */
    @Synchronized
    private fun sendScan() {
        // Worked trace of the delays: counter 0 gives 5000 ms, 1 gives 15000, 2 gives 25000 and 3
        // gives 40000. At 4 the delay is 30000 and the counter is clamped back to 4, so every
        // later retry waits 30000 ms.
        var index = scanAttemptCount++
        if (scanAttemptCount >= SCAN_DELAYS_MS.size) {
            scanAttemptCount = SCAN_DELAYS_MS.size - 1
        }
        if (index >= SCAN_DELAYS_MS.size) {
            index = SCAN_DELAYS_MS.size - 1
        }

        Logger2.d(
            "WifiNetworkConfigManager",
            "sendScan delay ${SCAN_DELAYS_MS[index]}"
        )
        // This delayed retry runs alongside scanJob, and its delay runs outside the lock.
        scope.launch {
            delay(SCAN_DELAYS_MS[index])
            if (scanning) {
                startScanInternal()
            }
        }
    }

    /**
     * 收集所有非 zenreno- 开头的 SSID
     * @return 所有非 zenreno- 开头的 SSID 集合
     */
    fun collectNonDeviceSsids(results: List<ScanResult>?): LinkedHashSet<String> {
        // The LinkedHashSet keeps the sorted order and keeps the first copy of an SSID that
        // several access points broadcast.
        val list = LinkedHashSet<String>()
        if (results == null) {
            Logger2.d(
                "WifiNetworkConfigManager",
                "excludeDeviceWifi empty"
            )
            // Null input returns an empty set, never null, so one-shot callers always receive a
            // set.
            return list
        }
        val sortedList =
            results.sortedWith(SortComparator(20))
        for (result in sortedList) {
            val ssid = result.SSID
            // Empty (hidden) SSIDs and every SSID with the device prefix "zenreno-" are left out.
            if (ssid.isEmpty()) continue
            if (ssid.startsWith("zenreno-")) continue
            list.add(ssid)
        }
        Logger2.i(
            "WifiNetworkConfigManager",
            "requestWifiList list $list"
        )
        return list
    }

    fun unregisterScanReceiver() {
        if (receiverRegistered) {
            try {
                // unregisterReceiver throws if the receiver is not registered. The flag is cleared
                // either way.
                context.unregisterReceiver(mReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            receiverRegistered = false
        }
    }

    /**
     * 过滤出指定 SSID 或设备相关的 WiFi 扫描结果。
     *
     * @param model 设备型号（用于推测前缀）
     * @param ssid 如果指定，只返回等于该 SSID 的 ScanResult；否则返回所有 zenreno-开头的热点
     * @param results 原始扫描结果
     * @return 排序后的设备热点列表
     */
    private fun filterDeviceScanResults(
        model: String?,
        ssid: String?,
        results: List<ScanResult>?
    ) : List<ScanResult> {
        val list = ArrayList<ScanResult>(4)
        if (results == null) {
            Logger2.d(
                "WifiNetworkConfigManager",
                "filterWifi empty"
            )
            return list
        }

        // The prefix is the last dot-separated segment of the model. For example, "a.b.z" gives
        // "z", and a null or empty model gives "".
        var prefix = ""
        if (!model.isNullOrEmpty()) {
            val parts = model.split(".")
            if (parts.isNotEmpty()) {
                prefix = parts[parts.size - 1] // 取最后一段作为前缀
            }
        }

        val isPrefix = prefix.isNotEmpty()
        // With no target SSID, results are matched by prefix, or all device APs are accepted when
        // there is no prefix. With a target, only an exact SSID match is accepted.
        val ssidChanged = ssid.isNullOrEmpty()

        for (result in results) {
            val deviceSsid = result.SSID
            if (!deviceSsid.startsWith("zenreno-")) continue
            Logger2.d(
                "WifiNetworkConfigManager",
                "filterDeviceWifi ScanResult ssid: $deviceSsid"
            )
            val parts = deviceSsid.split("_")
            // A device SSID must contain "_". Its part before the first "_" must end with the
            // prefix, e.g. "zenreno-x-z_12" matches "z".
            if (parts.size < 2) continue

            if (ssidChanged) {
                if (isPrefix) {
                    // For example, with prefix "z", "zenreno-x-z_12" passes because "zenreno-x-z"
                    // ends with "z", while "zenreno-x-y_12" is skipped.
                    if (parts[0].endsWith(prefix)) {
                        list.add(result)
                    }
                } else {
                    list.add(result)
                }
            } else {
                if (deviceSsid == ssid) {
                    list.add(result)
                    // Only the first exact match is kept.
                    break
                }
            }
        }

        val sorted =
            list.sortedWith(SortComparator(21))
        GeneralUtils.logWarningIndexed(
            sorted.size,
            "filterDeviceWifi sortResults size ",
            "WifiNetworkConfigManager"
        )
        return sorted
    }

    /**
     * 连接设备热点，异常时返回失败结果
     */
    suspend fun connectDevice(
        model: String?,
        deviceSsid: String?,
        activationResponse: ActivationResponseBean2?,
        channel: Channel<Any>,
        repository: DeviceBindRepository
    ): ConnectDeviceApResult {
        Logger2.i("WifiNetworkConfigManager", "connectDevice deviceSsid $deviceSsid")
        // The repository call runs on the injected dispatcher. Cancellation is rethrown so the
        // caller's cancellation still propagates. Any other exception becomes a result with a null
        // first argument and the marker "connectDeviceUnexpectedException".
        return try {
            val connectDeviceApResult = withContext(dispatcher) {
                repository.connectDeviceAp(model, deviceSsid, null, activationResponse, channel)
            }
            connectDeviceApResult
        } catch (e: CancellationException) {
            Logger2.i("WifiNetworkConfigManager", "connectDevice cancelled")
            throw e
        } catch (e: Exception) {
            Logger2.e("WifiNetworkConfigManager", "connectDevice failed: " + e.javaClass.simpleName)
            ConnectDeviceApResult(null, "connectDeviceUnexpectedException")
        }
    }

    /**
     * 与设备热点握手；握手无结果且未上报失败时，回调等待超时
     */
    suspend fun startApHandShake(
        deviceSsid: String?,
        password: String?,
        channel: Channel<Any>,
        requestWifiResult: ModernRequestWifiResult,
        repository: DeviceBindRepository,
        onFailure: ((HandShakeFailureInfo) -> Unit)?
    ): ApConfigPayload? {
        Logger2.i("WifiNetworkConfigManager", "startApHandShake deviceSsid $deviceSsid")
        // The repository's failure callback sets this flag, and that is how it tells a reported
        // failure apart from a silent null result.
        var failureReported = false
        val result = withContext(dispatcher) {
            repository.startApHandShake(deviceSsid, password, channel, requestWifiResult) { failure ->
                failureReported = true
                onFailure?.invoke(failure)
            }
        }
        // If the repository returns null without reporting a failure, failure code 99 is raised
        // here. A caller who supplied onFailure therefore hears about every null result.
        if (result == null && !failureReported && onFailure != null) {
            onFailure.invoke(HandShakeFailureInfo(99, "ap_handshake_wait_expired"))
        }
        return result
    }

    /**
     * 通过 UDP 向设备热点发送配网信息并查询激活状态
     */
    suspend fun sendUdpApAndQueryActive(
        deviceSsid: String?,
        timestamp: Long,
        wifiSsid: String?,
        wifiPassword: String?,
        token: String?,
        activationResponse: ActivationResponseBean2?,
        channel: Channel<Any>,
        requestWifiResult: ModernRequestWifiResult,
        handShakeResult: ApConfigPayload?,
        network: Network?,
        trackingContext: ApUdpTrackingContext?,
        repository: DeviceBindRepository,
        onFailure: ((HandShakeFailureInfo) -> Unit)?
    ) {
        // The time zone id and its POSIX form are worked out on the calling thread before the
        // switch, and both are handed to the repository alongside the configuration data.
        val timeZoneId = TimeZoneUtils.getTimeZoneId()
        val posixTimeZone = PosixTimeZone.getPosixZone(timeZoneId)
        withContext(dispatcher) {
            repository.sendUdpApAndQueryActive(
                deviceSsid,
                timestamp,
                wifiSsid,
                wifiPassword,
                token,
                timeZoneId,
                posixTimeZone,
                activationResponse,
                channel,
                requestWifiResult,
                handShakeResult,
                network,
                trackingContext,
                onFailure
            )
        }
    }

    companion object {
        // 固定刷新间隔（毫秒）：5s, 15s, 25s, 40s, 30s
        private val SCAN_DELAYS_MS = longArrayOf(
            5000L, 15000L, 25000L, 40000L, 30000L
        )
    }
}
