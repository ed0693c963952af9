package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.AndroidLog
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.util.NCDeviceBoundException
import com.zenreno.sdk.util.NCRetryException

// Turns a query failure into a retry, unless the device is already bound to another account.
internal fun handleSimpleDeviceActivationError(error: Throwable): Nothing {
    when {
        // Only this server error code stops the retries, and every other error becomes
        // NCRetryException.
        error is IoTApiException && error.code == "nc.err.device.has.been.bound" -> {
            throw NCDeviceBoundException()
        }
        // Retry exceptions are expected, so they are not logged.
        error !is NCRetryException -> AndroidLog.info("DeviceActivatorQuery", "unexpected $error")
    }

    throw NCRetryException()
}
