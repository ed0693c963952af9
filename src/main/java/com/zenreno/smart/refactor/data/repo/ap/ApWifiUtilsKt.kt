/*
 * Connects the phone to a device's Wi-Fi access point by SSID and reports a short failure reason
 * string when the connection does not happen. connectDeviceApWithReason bounds the whole attempt
 * with a timeout and calls connectDeviceApInternal, which picks a path by SDK level. On Android Q
 * and later, modernConnectDeviceApWithReason asks ConnectivityManager for the network, suspends
 * until an ApNetworkCallback or an error path resumes it, and then re-reads the SSID. Older
 * releases enable or add a saved WifiManager configuration and poll the SSID with pollAP. The
 * modern and legacy waits share an AtomicBoolean named resolved with the unregister helpers, so
 * that a callback or receiver is released at most once.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi
import com.zenreno.sdk.util.retryUntil
import com.zenreno.smart.refactor.data.di.UseCaseHolder
import com.zenreno.smart.utils.NetworkUtil
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger2

/**
 * Re-reads the current SSID about once a second until it equals ssid or the timeout ends. A match
 * returns a success result. With no match, it returns a failure with "pollSsidReadException" if
 * any read threw, and null otherwise. For example, if the first read throws and the second read
 * matches, the call still succeeds, because the non-null result is checked before the flag.
 */
internal suspend fun pollAP(context: Context, ssid: String,
                            timeout: Duration,
                            useCaseHolder: UseCaseHolder): WifiNetworkVerificationResult? {
    val TAG = "APpollAP"
    // A cancellation caught inside the block is stored here so the loop condition stops retrying,
    // and it is rethrown after the loop.
    val pollFailure = Ref.ObjectRef<CancellationException?>()
    val pollSsidReadFailed = Ref.BooleanRef()

    Logger2.d(TAG, "polling until current SSID is $ssid, timeout: ${timeout.toString()}")
    val result = try {
        retryUntil(
                timeout = timeout,
                delayDuration = 1000.milliseconds,
                block = {
                    try {
                        val currentSsid = NetworkUtil.getWifiSsid(context)
                        if (currentSsid == ssid) WifiNetworkVerificationResult(true, null) else null
                    } catch (ex: CancellationException) {
                        // Remembered and rethrown once polling has stopped
                        pollFailure.element = ex
                        null
                    } catch (ex: Exception) {
                        Logger2.e(TAG, "poll SSID read failed: ${ex.javaClass.simpleName}")
                        pollSsidReadFailed.element = true
                        null
                    }
                },
                condition = { it != null || pollFailure.element != null })
    } catch (ex: CancellationException) {
        Logger2.d(TAG, "pollAP retry wait cancelled")
        throw ex
    }
    // The stored cancellation is rethrown before the result is used, so the caller sees
    // cancellation instead of a null "not found".
    pollFailure.element?.let { throw it }
    Logger2.d(TAG, "polling result: $result")
    return when (result) {
        null -> {
            if (pollSsidReadFailed.element) {
                WifiNetworkVerificationResult(false, "pollSsidReadException")
            } else {
                null
            }
        }
        else -> result
    }
}

/**
 * Chooses the Q-and-later request path or the WifiManager path. The legacy outcome is wrapped with
 * an empty ModernRequestWifiResult. The legacy reason is kept when present; otherwise success
 * gives null and failure gives "legacyConnectFailed". For example, (false, null) becomes
 * "legacyConnectFailed", while (false, "pollSsidReadException") keeps its reason.
 */
internal suspend fun connectDeviceApInternal(
    context: Context,
    connectivityManager: ConnectivityManager,
    ssid: String,
    bssid: String?,
    useCaseHolder: UseCaseHolder
): ConnectDeviceApResult {
    val TAG = "APconnectDeviceApInternal"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Logger2.d(TAG, "connect AP $ssid $bssid")
        return modernConnectDeviceApWithReason(
                context, connectivityManager, ssid, bssid, useCaseHolder)
    }

    // Pre-Q fallback: WifiNetworkSpecifier/requestNetwork is Q-only.
    Logger2.d(TAG, "legacy mode connect AP $ssid")
    // getSystemService can return null; that case becomes "wifiServiceUnavailable" instead of a
    // crash.
    val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager == null) {
        Logger2.e(TAG, "fail to get WifiManager, AP fail")
        return ConnectDeviceApResult(failReason = "wifiServiceUnavailable")
    }
    return try {
        val legacyResult = legacyConnectDeviceAP(context, wifiManager, ssid, useCaseHolder)
        Logger2.d(TAG, "legacy mode connect AP success ${legacyResult.success}")
        ConnectDeviceApResult(
                requestWifiResult = ModernRequestWifiResult(),
                failReason = legacyResult.failReason
                             ?: if (legacyResult.success) null else "legacyConnectFailed")
    } catch (e: CancellationException) {
        Logger2.d(TAG, "legacy device AP connection cancelled")
        throw e
    } catch (e: Exception) {
        Logger2.e(TAG, "legacy mode connect AP exception")
        // Only SecurityException and IllegalArgumentException get their own reasons; every other
        // exception becomes "legacyWifiApiException".
        ConnectDeviceApResult(
                requestWifiResult = ModernRequestWifiResult(),
                failReason = when (e) {
                    is SecurityException -> "permissionDenied"
                    is IllegalArgumentException -> "invalidRequest"
                    else -> "legacyWifiApiException"
                })
    }
}

/**
 * Enables a saved configuration for ssid, or adds an open one with no key management, then waits
 * 1200 ms and polls for 5 seconds. If the poll does not succeed, it disconnects, enables the same
 * network id again and reconnects. It still returns failure with the poll's reason, and that
 * second attempt is not awaited.
 */
@Suppress("DEPRECATION")
internal suspend fun legacyConnectDeviceAP(
    context: Context,
    wifiManager: WifiManager,
    ssid: String,
    useCaseHolder: UseCaseHolder
): WifiNetworkVerificationResult {
    val TAG = "APlegacyConnectDeviceAP"
    val ssidLog = "APLegacyEnableNetwork"
    Logger2.d(ssidLog, "legacyEnableNetwork($ssid)")

    // Configured SSIDs may be stored with or without surrounding quotes
    val existingConfiguredNetwork = wifiManager.configuredNetworks.firstOrNull {
        // Saved SSIDs are compared with their outer quotes removed or as they stand. For example,
        // a stored "\"Cam-1\"" gives Cam-1 through substring(1, lastIndex). Entries with a null
        // SSID are skipped.
        val existingSsid = it.SSID ?: return@firstOrNull false
        (existingSsid.startsWith("\"") &&
         existingSsid.substring(1, existingSsid.lastIndex) == ssid) || existingSsid == ssid
    }
    // timestamp holds a network id from either branch: the saved network's id or the id returned
    // by addNetwork.
    val timestamp = if (existingConfiguredNetwork != null) {
        Logger2.d(ssidLog, "ssid $ssid found, enable network")
        wifiManager.enableNetwork(existingConfiguredNetwork.networkId, true)
        existingConfiguredNetwork.networkId
    } else {
        Logger2.d(ssidLog, "ssid $ssid not found, add network")
        val addedNetworkId = wifiManager.addNetwork(
                WifiConfiguration().apply {
                    SSID = "\"" + ssid + "\""
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                })
        Logger2.d(ssidLog, "addNetwork returns: $addedNetworkId")
        val enableNetworkResult = wifiManager.enableNetwork(addedNetworkId, true)
        // A failed enableNetwork is only logged; the SSID poll below decides the outcome.
        if (!enableNetworkResult) {
            Logger2.e(ssidLog, "failed to enable network")
        }
        addedNetworkId
    }
    // addNetwork returns -1 when the configuration was not added. The null reason here is turned
    // into "legacyConnectFailed" by connectDeviceApInternal.
    if (timestamp == -1) {
        return WifiNetworkVerificationResult(false, null)
    }

    Logger2.d(TAG, "poll wait AP: $ssid")
    delay(1200)
    val connectResult = pollAP(
            context,
            ssid,
            5.seconds,
            useCaseHolder
    )
    if (connectResult != null && connectResult.success) {
        return connectResult
    }

    Logger2.d(
        TAG,
        "poll wait AP failed, reason: ${connectResult?.failReason}, retry: $ssid")
    // The retry reuses the same network id.
    wifiManager.disconnect()
    // retry
    Logger2.d(TAG, "retry: wifiManager.enableNetwork($timestamp)")
    wifiManager.enableNetwork(timestamp, true)
    Logger2.d(TAG, "retry: wifiManager.reconnect")
    wifiManager.reconnect()

    return WifiNetworkVerificationResult(false, connectResult?.failReason)
}

/**
 * Builds a Wi-Fi request without the INTERNET capability, pinned to ssid and to bssid when one is
 * given, and suspends until the callback or a catch block resumes it. A result without
 * requestWifiResult is returned at once. Otherwise the SSID is read after 1200 ms: a match returns
 * the result with the callback still registered. A mismatch or a read error unregisters the
 * callback and returns a reason.
 */
@RequiresApi(Build.VERSION_CODES.Q)
private suspend fun modernConnectDeviceApWithReason(
    context: Context,
    connectivityManager: ConnectivityManager,
    ssid: String,
    bssid: String?,
    useCaseHolder: UseCaseHolder
): ConnectDeviceApResult {
    val TAG = "APmodernConnectDeviceApWithReason"
    Logger2.d(TAG, "modernConnectDeviceAp start")
    // resolved makes unregistering happen once across the callback, cancellation and verification
    // paths. callbackUnregistered is set only on cancellation and handed to the callback. The Ref
    // lets every helper reach the same callback instance.
    val resolved = AtomicBoolean(false)
    val callbackUnregistered = AtomicBoolean(false)
    val requestedCallback = Ref.ObjectRef<ApNetworkCallback?>()
    val connectResult = suspendCancellableCoroutine<ConnectDeviceApResult> { continuation ->
        requestedCallback.element = ApNetworkCallback(useCaseHolder, context, ssid, continuation,
                                          callbackUnregistered, resolved, connectivityManager,
                                          requestedCallback)
        val request = NetworkRequest.Builder()
        try {
            request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Pin the request to the BSSID when it is known.
                Logger2.d(TAG, "modern device, setting bssid")
                val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setIsHiddenSsid(false)
                // MacAddress.fromString throws IllegalArgumentException for a malformed BSSID,
                // which ends up as "invalidRequest".
                if (!bssid.isNullOrEmpty()) {
                    wifiNetworkSpecifier.setBssid(MacAddress.fromString(bssid))
                }
                request.setNetworkSpecifier(wifiNetworkSpecifier.build())
            }
            connectivityManager.requestNetwork(request.build(), requestedCallback.element!!)
        } catch (ex: SecurityException) {
            Logger2.e(TAG, "modernConnectDeviceAp permission denied")
            // The isActive check keeps the continuation from being resumed twice if the callback
            // already resumed it.
            if (continuation.isActive) {
                continuation.resume(
                        ConnectDeviceApResult(failReason = "permissionDenied"))
            }
        } catch (ex: IllegalArgumentException) {
            Logger2.e(TAG, "modernConnectDeviceAp invalid request")
            if (continuation.isActive) {
                continuation.resume(ConnectDeviceApResult(failReason = "invalidRequest"))
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger2.e(TAG, "modernConnectDeviceAp network request exception")
            if (continuation.isActive) {
                continuation.resume(
                        ConnectDeviceApResult(failReason = "modernNetworkRequestException"))
            }
        }
        // If the wait is cancelled, including by the timeout in connectDeviceApWithReason, the
        // flag is set and the callback is unregistered.
        continuation.invokeOnCancellation {
            callbackUnregistered.set(true)
            unregisterModernCallback(resolved, connectivityManager, requestedCallback, TAG)
        }
    }
    // Failure results carry no requestWifiResult, so they skip the SSID check.
    val resultWithNetwork = connectResult.requestWifiResult ?: return connectResult

    // Verify after a short delay that the device really joined the target SSID
    val currentSSID = try {
        delay(1200)
        NetworkUtil.getWifiSsid(context)
    } catch (ex: CancellationException) {
        Logger2.d(TAG, "delayed SSID verification cancelled")
        unregisterModernCallback(resolved, connectivityManager, requestedCallback, TAG)
        throw ex
    } catch (ex: SecurityException) {
        Logger2.e(TAG, "delayed SSID verification permission denied")
        unregisterModernCallback(resolved, connectivityManager, requestedCallback, TAG)
        return ConnectDeviceApResult(failReason = "permissionDenied")
    } catch (ex: Exception) {
        Logger2.e(TAG, "delayed SSID verification failed: ${ex.javaClass.simpleName}")
        unregisterModernCallback(resolved, connectivityManager, requestedCallback, TAG)
        return ConnectDeviceApResult(failReason = "delayedSsidReadException")
    }
    Logger2.d(TAG, "Target SSID $ssid currentSsid $currentSSID " +
                   "network ${resultWithNetwork.network}")
    // On a match the callback stays registered, so the requested network stays held for the
    // caller.
    if (ssid == currentSSID) {
        return connectResult
    }
    unregisterModernCallback(resolved, connectivityManager, requestedCallback, TAG)
    return ConnectDeviceApResult(failReason = "ssidMismatch")
}

/**
 * The timeout covers the whole attempt, including the 1200 ms waits and the legacy 5-second poll.
 * When it expires, the inner wait is cancelled and the result is "requestTimeout".
 */
internal suspend fun connectDeviceApWithReason(
    context: Context,
    connectivityManager: ConnectivityManager,
    ssid: String,
    bssid: String?,
    timeout: Duration,
    useCaseHolder: UseCaseHolder
): ConnectDeviceApResult {
    return (withTimeoutOrNull(timeout) {
            connectDeviceApInternal(context, connectivityManager, ssid, bssid, useCaseHolder)
        } ?: ConnectDeviceApResult(failReason = "requestTimeout"))
        .apply {
            Logger2.w("APconnectDeviceApWithReason", "connectDeviceAp with reason returns: $this")
        }
}

/**
 * Resumes the modern wait with the given reason if it is still active. The finally block
 * unregisters the callback even if resuming throws.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal fun finishModernWait(
    continuation: CancellableContinuation<ConnectDeviceApResult>,
    resolved: AtomicBoolean,
    connectivityManager: ConnectivityManager,
    requestedCallback: Ref.ObjectRef<ApNetworkCallback?>,
    failReason: String?
) {
    try {
        if (continuation.isActive) {
            continuation.resume(ConnectDeviceApResult(failReason = failReason))
        }
    } finally {
        unregisterModernCallback(
                resolved,
                connectivityManager,
                requestedCallback,
                "APmodernConnectDeviceApWithReason")
    }
}

/**
 * Only the first caller to flip resolved from false to true unregisters. Later calls return at
 * once, and a failed unregister is only logged, so resolved stays true and no retry happens.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal fun unregisterModernCallback(
    resolved: AtomicBoolean,
    connectivityManager: ConnectivityManager,
    requestedCallback: Ref.ObjectRef<ApNetworkCallback?>,
    tag: String
) {
    // Unregister only once
    if (!resolved.compareAndSet(false, true)) {
        return
    }
    try {
        connectivityManager.unregisterNetworkCallback(requestedCallback.element!!)
    } catch (ex: Exception) {
        Logger2.w(tag, "unregister network callback failed: ${ex.javaClass.simpleName}")
    }
}

/**
 * Same once-only rule as the network callback: the first caller to flip resolved unregisters, and
 * failures are logged, not thrown.
 */
internal fun unregisterLegacyReceiver(
    resolved: AtomicBoolean,
    context: Context,
    receiver: BroadcastReceiver
) {
    // Unregister only once
    if (!resolved.compareAndSet(false, true)) {
        return
    }
    try {
        context.applicationContext.unregisterReceiver(receiver)
    } catch (ex: Exception) {
        Logger2.w("APlegacyWaitTargetAPImpl",
                  "unregister legacy network receiver failed: ${ex.javaClass.simpleName}")
    }
}

/**
 * Maps a SecurityException to "legacyWaitTargetApPermissionDenied" and every other exception to
 * "legacyWaitTargetApException". It unregisters the receiver before resuming, and resumes only if
 * the wait is still active.
 */
internal fun failLegacyWait(
    continuation: CancellableContinuation<WifiNetworkVerificationResult?>,
    resolved: AtomicBoolean,
    context: Context,
    receiver: BroadcastReceiver,
    ex: Exception
) {
    val reason = if (ex is SecurityException) "legacyWaitTargetApPermissionDenied" else "legacyWaitTargetApException"
    Logger2.e("APlegacyWaitTargetAPImpl",
              "legacy network verification failed: ${ex.javaClass.simpleName}")
    unregisterLegacyReceiver(resolved, context, receiver)
    if (continuation.isActive) {
        continuation.resume(WifiNetworkVerificationResult(false, reason))
    }
}
