package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import com.facebook.react.bridge.ReadableMap

/** One position for [options]; exactly one of the two callbacks answers. */
internal fun BaseGeolocationModule.getCurrentLocationData(
    options: ReadableMap,
    successCallback: OncePromiseCallback,
    errorCallback: OnceLocationCallback,
) = getCurrentLocation(options, successCallback, errorCallback)
