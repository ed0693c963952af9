/*
 * Resolves location requests for the geolocation bridge from the platform LocationManager, either
 * as a one-shot lookup or as continuous observation. Both paths read options from a ReadableMap,
 * pick a provider with getValidProvider, and report a missing provider through trackError plus an
 * error callback or emitted error. A one-shot call may answer from the last known fix; otherwise
 * it builds a OneShotLocationRequest, registers that request's listener and posts its timeout.
 * Observation reuses one shared locationListener and records the registered parameters in
 * activeRequest, so startObserving can skip a duplicate or replace the old registration, and
 * stopObserving undoes both the registration and the lifecycle hook.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.sdk.track.AppEventErrorTypes
import app.logging.Logger2
import util.AttachmentState
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.BaseGeolocationModule.hasValidAccuracy as hasUsableAccuracy
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.GeolocationEmitter.trackError
import readablemap.getNonNegativeDouble
import readablemap.getPositiveDouble

class AndroidLocationManagerImpl(context: ReactApplicationContext) : BaseGeolocationModule(context) {
    /**
     * Every observation registration uses this one instance, and each removeUpdates call relies on
     * it being the same object to unregister.
     */
    val locationListener = ObservingLocationListener(this, context)
    /**
     * Parameters of the observation currently registered with the LocationManager, or null when
     * none is; startObserving compares against it and stopObserving clears it.
     */
    @JvmField
    var activeRequest: ObservationRequest? = null

    /**
     * Either answers at once from a recent enough cached fix or registers a one-shot listener
     * guarded by a timeout; failures use code 2 when no provider fits and code 3 on timeout.
     */
    override fun getCurrentLocation(
        options: ReadableMap,
        successCallback: OncePromiseCallback,
        errorCallback: OnceLocationCallback
    ) {
        // Defaults are a 60 000 ms timeout, maximumAge 0 and low accuracy; whenever a reader
        // returns null, the default after the elvis operator is used.
        val timeout = options.getPositiveDouble("timeout")?.toLong() ?: 60_000L
        val maximumAge = options.getNonNegativeDouble("maximumAge") ?: 0.0
        val highAccuracy = options.hasKey("enableHighAccuracy") && options.getBoolean("enableHighAccuracy")
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = getValidProvider(locationManager, highAccuracy)
        if (provider == null) {
            Logger2.error("RRGeolocation", "platform one-shot failed: no provider is available")
            trackError(AppEventErrorTypes.GEOLOCATION_CURRENT_POSITION_FAILED, "No location provider available.")
            errorCallback(Arguments.createMap().apply {
                putInt("code", 2)
                putString("message", "No location provider available.")
            })
            return
        }
        Logger2.info("RRGeolocation", "platform one-shot provider=$provider timeoutMs=$timeout highAccuracy=$highAccuracy")
        val cachedLocation = locationManager.getLastKnownLocation(provider)
        // A cached fix is used only when maximumAge is positive, its age in ms is at most
        // maximumAge and it passes the accuracy check. For example, with maximumAge 5000 a fix
        // 3000 ms old is served, one 6000 ms old is not, and maximumAge 0 always forces a fresh
        // request.
        if (cachedLocation != null && maximumAge > 0 &&
            System.currentTimeMillis() - cachedLocation.time <= maximumAge &&
            hasUsableAccuracy(cachedLocation)
        ) {
            Logger2.info("RRGeolocation", "platform one-shot served cached location provider=$provider")
            successCallback(locationToMap(cachedLocation))
            return
        }
        Logger2.info(
            "RRGeolocation",
            "platform one-shot requesting fresh location provider=$provider " +
                "cacheCandidatePresent=${cachedLocation != null} " +
                "cacheAgeMs=${cachedLocation?.let { System.currentTimeMillis() - it.time }} " +
                "cacheAccuracyM=${cachedLocation?.accuracy}"
        )

        // The request object owns the listener, main-thread handler and timeout runnable used
        // below; the timeout task reports code 3 to errorCallback after the runnable has already
        // unregistered the listener.
        val request = OneShotLocationRequest(
            locationManager = locationManager,
            provider = provider,
            timeoutMs = timeout,
            successCallback = successCallback,
            errorCallback = errorCallback,
            cacheCheck = ::locationToMap,
            timeoutHandlerTask = {
                Logger2.warn(
                    "RRGeolocation",
                    "platform one-shot timeout provider=$provider timeoutMs=$timeout"
                )
                trackError(AppEventErrorTypes.GEOLOCATION_CURRENT_POSITION_FAILED, "Location request timed out.")
                errorCallback(Arguments.createMap().apply {
                    putInt("code", 3)
                    putString("message", "Location request timed out.")
                })
            },
            accuracyCheck = ::hasUsableAccuracy,
            hasPermission = { AttachmentState.hasLocationPermission(context) }
        )

        Logger2.info("RRGeolocation", "platform one-shot registering updates provider=${request.provider} minDistanceM=1.0")
        // Updates are requested every 100 ms with a 1 m distance filter, and the timeout is posted
        // only afterwards; if timeoutMs passes first, timeoutRunnable cancels the registration and
        // fails the request.
        request.locationManager.requestLocationUpdates(request.provider, 100L, 1f, request.locationListener)
        request.handler.postDelayed(request.timeoutRunnable, request.timeoutMs)
    }

    /**
     * Registers continuous updates on the shared listener; defaults are a 10 000 ms interval, a
     * 100 m distance filter and low accuracy.
     */
    override fun startObserving(options: ReadableMap) {
        val intervalMs = options.getPositiveDouble("interval")?.toLong() ?: 10_000L
        val highAccuracy = options.hasKey("enableHighAccuracy") && options.getBoolean("enableHighAccuracy")
        val distanceM = options.getNonNegativeDouble("distanceFilter")?.toFloat() ?: 100f
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = getValidProvider(locationManager, highAccuracy)

        // With no usable provider the error goes out as an event with code 2, and any earlier
        // registration and activeRequest are left as they were.
        if (provider == null) {
            Logger2.error("RRGeolocation", "platform observation failed: no provider is available")
            trackError(AppEventErrorTypes.GEOLOCATION_OBSERVING_FAILED, "No location provider available.")
            emitError(2, "No location provider available.")
            return
        }
        val nextRequest = ObservationRequest(intervalMs, provider, distanceM)

        // Equal parameters mean the listener is already registered as asked, so registering again
        // is skipped.
        if (nextRequest == activeRequest) {
            Logger2.warn("RRGeolocation", "platform observation ignored because the request is already active")
            return
        }
        // The old registration is removed first because the same listener instance is about to be
        // registered again with new parameters.
        if (activeRequest != null) {
            Logger2.info("RRGeolocation", "platform observation replacing active request")
            locationManager.removeUpdates(locationListener)
        }

        Logger2.info("RRGeolocation", "platform observation start provider=$provider intervalMs=$intervalMs distanceM=$distanceM")
        locationManager.requestLocationUpdates(provider, intervalMs, distanceM, locationListener)
        // Recorded only after requestLocationUpdates returns, so if that call throws,
        // activeRequest keeps its previous value.
        activeRequest = nextRequest
        // Any existing lifecycle listener is detached before a new HostLifecycleListener is
        // attached, so the context holds only one from this module.
        lifecycleListener?.let {
            lifecycleListener = null
            context.removeLifecycleEventListener(it)
        }
        lifecycleListener = HostLifecycleListener(this).also {
            context.addLifecycleEventListener(it)
        }
    }

    /**
     * The lifecycle hook is detached first, and activeRequest is cleared before removeUpdates, so
     * the recorded state is reset even if removal throws.
     */
    override fun stopObserving() {
        lifecycleListener?.let {
            lifecycleListener = null
            context.removeLifecycleEventListener(it)
        }
        Logger2.info("RRGeolocation", "platform observation stop")
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        activeRequest = null
        // removeUpdates can throw SecurityException once permission is revoked; the exception is
        // logged and swallowed so stopping still completes.
        try {
            locationManager.removeUpdates(locationListener)
        } catch (_: SecurityException) {
            Logger2.warn("RRGeolocation", "platform observation cleanup after permission loss")
        }
    }

    /** 按精度偏好顺序返回第一个已启用且有权限的 Provider。 */
    fun getValidProvider(locationManager: LocationManager, highAccuracy: Boolean): String? {
        // Both permissions are read fresh on every call, so a grant or revoke since the last
        // request is taken into account.
        val fine =
            StoreUtils.checkPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val coarse =
            StoreUtils.checkPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        Logger2.info(
            "RRGeolocation",
            "platform provider selection highAccuracy=$highAccuracy " +
                "finePermission=$fine coarsePermission=$coarse " +
                "gpsEnabled=${locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)} " +
                "networkEnabled=${locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)}"
        )

        // With highAccuracy GPS is tried first, otherwise the network provider is.
        val candidates = if (highAccuracy) {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        } else {
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        }

        // A candidate must be enabled and allowed: GPS needs fine permission, while network
        // accepts fine or coarse. For example, highAccuracy=true with only coarse granted and both
        // providers enabled skips GPS and returns network; with neither permission, null is
        // returned.
        return candidates.firstOrNull { provider ->
            locationManager.isProviderEnabled(provider) && when (provider) {
                LocationManager.GPS_PROVIDER -> fine
                LocationManager.NETWORK_PROVIDER -> fine || coarse
                else -> false
            }
        }
    }
}
