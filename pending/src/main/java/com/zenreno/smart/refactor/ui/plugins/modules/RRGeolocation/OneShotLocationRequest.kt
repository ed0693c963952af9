package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.WritableMap
import logging.Logger2

/**
 * 统一管理一次性定位请求的生命周期。
 */
internal class OneShotLocationRequest(
    val locationManager: LocationManager,
    val provider: String,
    val timeoutMs: Long,
    val successCallback: OncePromiseCallback,
    val errorCallback: OnceLocationCallback,
    val cacheCheck: (Location) -> WritableMap,
    val timeoutHandlerTask: () -> Unit,
    val accuracyCheck: (Location) -> Boolean
) {
    var finished = false

    /**
     * Timeout runs on the main looper, so timeoutHandlerTask always executes on the main thread
     * whichever thread created the request.
     */
    val handler = Handler(Looper.getMainLooper())
    val timeoutRunnable = Runnable {
        timeoutHandlerTask()
    }

    /**
     * Declared last, so the listener receives a request whose other properties are already
     * initialized.
     */
    val locationListener = OneShotLocationListener(this)

    fun cancel() {
        // Permission may be revoked mid-request; cleanup then only logs instead of throwing.
        try {
            locationManager.removeUpdates(locationListener)
        } catch (_: SecurityException) {
            Logger2.warn("RRGeolocation", "platform one-shot cleanup after permission loss")
        }
    }
}
