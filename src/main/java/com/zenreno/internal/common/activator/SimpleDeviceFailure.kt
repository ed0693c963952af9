package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.AndroidLog
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.util.NCDeviceBoundException
import com.zenreno.sdk.util.NCRetryException

// Always throws: a bound device ends the query, anything else asks for a retry.
internal fun handleSimpleDeviceError(error: Throwable) {
    // Only this error code ends the query; any other IoTApiException becomes a retry.
    if (error is IoTApiException &&
        (error as? IoTApiException)?.code == "nc.err.device.has.been.bound"
    ) {
        throw NCDeviceBoundException()
    } else if (error !is NCRetryException) {
        AndroidLog.info("DeviceUdpActivator2", "unexpected $error")
    }
    throw NCRetryException()
}
