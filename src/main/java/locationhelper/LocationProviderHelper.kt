/*
 * Location helpers: a single fix is requested by wrapping the caller's listener in one that
 * unregisters itself at its first update, and a check reports whether GPS or network location is
 * switched on.
 */
package locationhelper

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** One-shot location requests on the main looper. */
object LocationProviderHelper {
    /**
     * The wrapper, not the caller's listener, is what gets registered and returned, so
     * removeUpdates on the return value is what cancels the request early; 0 ms and 0 m set no
     * minimum time or distance between updates.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun requestSingleUpdate(locationManager: LocationManager, provider: String, listener: LocationListener): LocationListener =
        object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                // Unregistered before forwarding, so the request ends with this fix.
                locationManager.removeUpdates(this)
                listener.onLocationChanged(location)
            }
        }.also { locationManager.requestLocationUpdates(provider, 0L, 0f, it, Looper.getMainLooper()) }

    /** True when the GPS or the network provider is switched on. */
    @JvmStatic
    fun isLocationEnabled(locationManager: LocationManager): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
