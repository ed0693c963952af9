/*
 * Holds the state of one pending location fix. It keeps the manager, provider, callbacks and
 * checks passed in, along with the main-thread Handler and timeout Runnable that
 * getCurrentLocation posts after registering locationListener.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.WritableMap
import app.logging.Logger2

/**
 * 统一管理一次性定位请求的生命周期。
 */
internal class OneShotLocationRequest(
    val locationManager: LocationManager,
    @JvmField val provider: String,
    val timeoutMs: Long,
    @JvmField val successCallback: OncePromiseCallback,
    @JvmField val errorCallback: OnceLocationCallback,
    @JvmField val cacheCheck: (Location) -> WritableMap,
    @JvmField val timeoutHandlerTask: () -> Unit,
    @JvmField val accuracyCheck: (Location) -> Boolean,
    /** Whether the app still holds the location permission, asked when the request times out. */
    @JvmField val hasPermission: () -> Boolean
) {
    @JvmField
    var finished = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val timeoutRunnable = Runnable {
        cancel()
        timeoutHandlerTask()
    }

    val locationListener = OneShotLocationListener(this)

    fun cancel() {
        // Revoked permission makes removeUpdates throw SecurityException; the exception is logged
        // instead of propagating out of cancel.
        try {
            locationManager.removeUpdates(locationListener)
        } catch (_: SecurityException) {
            Logger2.warn("RRGeolocation", "platform one-shot cleanup after permission loss")
        }
    }
}
