/*
 * Waits, as a NetworkCallback, for the phone to reach the device AP, then completes a pending
 * ConnectDeviceApResult. onAvailable reads the current SSID and resumes with the network only when
 * it equals targetSsid. A failed SSID read or onUnavailable resumes with a fail reason through
 * resumeWithFailure, and cancellation cancels the continuation. cleanupFlag and callbackRef are
 * shared with cleanupModern, which the cancel handler also calls.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import com.zenreno.smart.refactor.data.di.UseCaseHolder
import com.zenreno.smart.utils.NetworkUtil
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

class ApNetworkCallback(
    private val dependencies: UseCaseHolder,
    private val context: Context,
    private val targetSsid: String,
    private val continuation: CancellableContinuation<ConnectDeviceApResult>,
    private val finished: AtomicBoolean,
    private val cleanupFlag: AtomicBoolean,
    private val connectivityManager: ConnectivityManager,
    private val callbackRef: Ref.ObjectRef<out NetworkCallback?>,
) : NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val currentSsid = try {
            NetworkUtil.getWifiSsid(context)
        } catch (error: CancellationException) {
            // finished makes the cancellation log appear once, even if several callbacks reach
            // this branch.
            if (finished.compareAndSet(false, true)) {
                Logger2.info(TAG, "onAvailable SSID verification cancelled")
            }
            // finally runs the cleanup even when cancelling the continuation throws.
            try {
                if (continuation.isActive) {
                    continuation.cancel(error)
                }
            } finally {
                cleanupModern(cleanupFlag, connectivityManager, callbackRef, TAG)
            }
            return
        } catch (error: SecurityException) {
            Logger2.warn(TAG, "get current SSID permission denied")
            resumeWithFailure(continuation, cleanupFlag, connectivityManager, callbackRef, "permissionDenied")
            return
        } catch (error: Exception) {
            Logger2.warn(TAG, "get current SSID failed: ${error.javaClass.simpleName}")
            resumeWithFailure(continuation, cleanupFlag, connectivityManager, callbackRef, "onAvailableSsidReadException")
            return
        }

        Logger2.info(TAG, "AP已连接 currentSsid $currentSsid")

        // A different SSID leaves the continuation waiting for a later onAvailable. The isActive
        // check keeps a cancelled or already resumed continuation from being resumed again.
        if (targetSsid == currentSsid && continuation.isActive) {
            Logger2.info(TAG, "Target SSID connected $targetSsid network $network")
            continuation.resume(
                ConnectDeviceApResult(
                    requestWifiResult = ModernRequestWifiResult(network, this),
                    failReason = null,
                )
            )
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Logger2.info(TAG, "AP已断开 network $network")
        // Cleans up without resuming, so a continuation that is still waiting stays pending.
        cleanupModern(cleanupFlag, connectivityManager, callbackRef, TAG)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        Logger2.info(TAG, "AP不可用")
        resumeWithFailure(continuation, cleanupFlag, connectivityManager, callbackRef, "unavailable")
    }

    private companion object {
        const val TAG = "APmodernConnectDeviceApWithReason"
    }
}
