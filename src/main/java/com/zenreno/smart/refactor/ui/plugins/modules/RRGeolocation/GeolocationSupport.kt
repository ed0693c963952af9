package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import android.location.LocationManager
import android.os.Build
import com.facebook.react.bridge.ReadableMap
import locationhelper.LocationProviderHelper

/** Whether any location provider (GPS or network) is switched on. */
internal fun LocationProviderHelper.isLocationEnabled(locationManager: LocationManager): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled
    } else {
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

/** One position for [options]; exactly one of the two callbacks answers. */
internal fun BaseGeolocationModule.getCurrentLocationData(
    options: ReadableMap,
    successCallback: OncePromiseCallback,
    errorCallback: OnceLocationCallback,
) = getCurrentLocation(options, successCallback, errorCallback)
