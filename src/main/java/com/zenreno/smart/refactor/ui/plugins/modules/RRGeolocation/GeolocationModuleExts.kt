package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import com.facebook.react.bridge.ReadableMap

/** One-shot position request through the platform module; the callbacks settle the JS promise once. */
fun BaseGeolocationModule.getCurrentLocationData(
    options: ReadableMap,
    successCallback: OncePromiseCallback,
    errorCallback: OnceLocationCallback
) = getCurrentLocation(options, successCallback, errorCallback)
