/*
 * Asks the system for a single location fix and returns it, or null once the timeout passes or
 * registration fails. A provider is picked first, then LocationProviderHelper registers a
 * LocationResumeListener that holds the continuation and resumes it. Cancellation, timeout
 * included, removes that registration.
 */
package com.zenreno.smart.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import listener.LocationResumeListener
import locationhelper.LocationProviderHelper
import app.logging.Logger2

object LocationRequests {
    /**
     * Location permission is not checked here, so callers must already hold it.
     */
    @SuppressLint("MissingPermission")
    suspend fun requestLocationWithTimeout(context: Context, timeout: Duration): Location? = withTimeoutOrNull(timeout){
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Location?> { cont ->
                val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (locationManager != null) {
                    // Network is tried before GPS; when both are disabled the passive provider is
                    // used.
                    val provider = when {
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                        else -> LocationManager.PASSIVE_PROVIDER
                    }
                    val resume = LocationResumeListener(cont, 3)
                    Logger2.d("LocationUtils", "getCurrentLocation begin provider ${provider}")
                    try {
                        val registered = LocationProviderHelper.requestSingleUpdate(
                            locationManager,
                            provider,
                            resume
                        )
                        // Without this, a request still pending at the timeout would stay
                        // registered with the LocationManager.
                        cont.invokeOnCancellation { locationManager.removeUpdates(registered) }
                    } catch (e: Exception) {
                        Logger2.e("LocationUtils", "requestSingleLocation exception ${e.message}")
                        // Any exception from registration resumes with null at once instead of
                        // waiting for the timeout.
                        cont.resume(null)
                    }
                } 
            }
        }
    }
}
